/*
 * Wraps the driver's insurance list and a top-level msg string. Each entry has a month count, a
 * created_at text, a policy number and an order string.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Insurance policies of the driver. */
public class InsuranceCentreListBean {

    private List<DataBean> data;
    /**
     * msg sits beside data at the top level, not inside an entry.
     */
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private int month;
        private String created_at;
        private String policy_no;
        private String order;

        public int getMonth() {
            return month;
        }

        /**
         * month is the only field with a setter, so it is the only value callers can change after
         * parsing.
         */
        public void setMonth(int month) {
            this.month = month;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPolicy_no() {
            return policy_no;
        }

        public String getOrder() {
            return order;
        }
    }
}
