package com.valtetor.slzd.bean.pushsendorder;

/** Dispatched ride-sharing order push; same shape as SendOrderExpressBean. */
public class SendOrderRideSharingBean extends SendOrderExpressBean {}
