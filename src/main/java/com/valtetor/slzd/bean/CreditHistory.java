/*
 * Wraps a list of credit entries. Each has an int type, an amount given as text in number, a
 * display typeName and a created_at held as a long.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Credit score changes: type 1 adds, others subtract; created_at in seconds. */
public class CreditHistory {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        /**
         * The amount is a String, so arithmetic on it needs parsing first.
         */
        private String number;
        private String typeName;
        private long created_at;

        public int getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
