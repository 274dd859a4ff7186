package com.valtetor.slzd.bean.order;

import com.valtetor.slzd.bean.JpshOrderPay;

/** Client cargo order push; same shape as JpshOrderPay. */
public class JpshClientOrderCargo extends JpshOrderPay {}
