package com.valtetor.slzd.bean.order;

import com.valtetor.slzd.bean.OrderSucceedCargoInfo;

/** A taken ride-sharing order; same shape as OrderSucceedCargoInfo. */
public class OrderSucceedInfo extends OrderSucceedCargoInfo {}
