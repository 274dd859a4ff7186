/*
 * Wraps a list of id and name pairs, read through getters only.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Express companies offered as a filter. */
public class ExpressKind {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
