package com.valtetor.slzd.bean;

/** Express payment push; same shape as JpshOrderPay. */
public class JpshOrderPayExpress extends JpshOrderPay {}
