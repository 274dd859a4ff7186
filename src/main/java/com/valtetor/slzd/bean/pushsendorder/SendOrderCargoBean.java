package com.valtetor.slzd.bean.pushsendorder;

/** Dispatched cargo order push; same shape as SendOrderExpressBean. */
public class SendOrderCargoBean extends SendOrderExpressBean {}
