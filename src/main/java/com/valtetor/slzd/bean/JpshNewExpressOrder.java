package com.valtetor.slzd.bean;

/** New express order push; same shape as JpshOrder. */
public class JpshNewExpressOrder extends JpshOrder {}
