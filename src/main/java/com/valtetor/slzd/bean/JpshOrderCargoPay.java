package com.valtetor.slzd.bean;

/** Cargo payment push; same shape as JpshOrderPay. */
public class JpshOrderCargoPay extends JpshOrderPay {}
