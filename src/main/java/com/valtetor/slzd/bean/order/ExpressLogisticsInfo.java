/*
 * Holds a list of tracking entries, each a time string and a context string. Nothing here sets
 * data, so it stays null until parsing fills it.
 */
package com.valtetor.slzd.bean.order;

import java.util.List;

/** Tracking steps of an express parcel. */
public class ExpressLogisticsInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
