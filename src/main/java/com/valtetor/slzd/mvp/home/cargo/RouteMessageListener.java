/*
 * Declares what a route-details host must provide: three string constants, the shipper id, order,
 * price and star info, and start and end points with their names. It also declares actions such as
 * confirming, a transfer countdown, cancelling and opening price details.
 */
package com.valtetor.slzd.mvp.home.cargo;

import com.baidu.mapapi.model.LatLng;

/**
 * 线路信息
 */
public interface RouteMessageListener {
    String ORDER_STATUS = "order_status";
    String ORDER_ID = "order_id";
    String ORDER_TYPE = "order_type";

    //货主ID
    int getUserID();

    void setType(boolean iType);

    //接单转单
    void joinTurnConfirm();

    //转单 开启计时
    void turnOrderCountdown();

    void setStatus(String status);

    void toPriceDetail();

    void DoneOrderCancel();

    //判断是否转给自己 true 为是
    boolean isTurnMe();

    //获取出发地
    LatLng getStartlatLng();

    //获取目的地
    LatLng getEndlatLng();

    //获取出发地
    String getStartName();

    //获取目的地
    String getEndName();

    String getOrderInfo();

    String getPrice();

    //订单星星级
    int getStar();

    void hideRight();
}
