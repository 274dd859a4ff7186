package com.valtetor.slzd.bean.order;

import java.util.List;

/** Orders handed over to or by the driver; rows as OrderListBean.DataBean.RowBean. */
public class MyTurnOrder {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends OrderListBean.DataBean.RowBean {}
}
