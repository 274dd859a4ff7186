package com.valtetor.slzd.bean;

import java.util.List;

/** Response listing the areas (id and name) under one province or city. */
public class AreasCity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int area_id;
        private String area_name;

        public int getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
