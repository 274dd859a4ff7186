package com.valtetor.slzd.bean.order;

import com.valtetor.slzd.bean.JpshOrderPay;

/** Client order push; same shape as JpshOrderPay. */
public class JpshClientOrder extends JpshOrderPay {}
