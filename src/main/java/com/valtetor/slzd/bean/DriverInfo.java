package com.valtetor.slzd.bean;

/** The driver's account as refreshed by the home and me screens; same shape as LoginSuccess. */
public class DriverInfo extends LoginSuccess {}
