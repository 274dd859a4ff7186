package com.valtetor.slzd.bean;

import java.util.List;

/** Express network points; the id goes on as a String extra. */
public class NetworkPoint {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
