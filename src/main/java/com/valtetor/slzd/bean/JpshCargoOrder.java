package com.valtetor.slzd.bean;

/** New cargo order push; same shape as JpshOrder. */
public class JpshCargoOrder extends JpshOrder {}
