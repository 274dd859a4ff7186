package com.valtetor.slzd.bean;

import com.valtetor.slzd.bean.order.JpshOrderCancel;

/** Cargo cancel push; same shape as JpshOrderCancel. */
public class JpshCancelOrderCargo extends JpshOrderCancel {}
