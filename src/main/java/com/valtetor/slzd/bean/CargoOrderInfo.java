package com.valtetor.slzd.bean;

/** A published cargo itinerary; same shape as OrderInfo. */
public class CargoOrderInfo extends OrderInfo {}
