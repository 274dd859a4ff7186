package com.valtetor.slzd.bean.order;

/** Express cancel push; same shape as JpshOrderCancel. */
public class JpshOrderCancelExpress extends JpshOrderCancel {}
