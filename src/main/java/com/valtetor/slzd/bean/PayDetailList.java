/*
 * Wraps a wallet listing: a data object with an order count and a total as Strings and a list of
 * entries. Each entry has notes, a name, a balance, a time, an amount and a type code.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Wallet entries (income or withdrawals) with their totals. */
public class PayDetailList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNum;
        private String total;
        private List<DataBean2> list;

        public String getOrderNum() {
            return orderNum;
        }

        public String getTotal() {
            return total;
        }

        public List<DataBean2> getList() {
            return list;
        }
    }

    /**
     * Declared at the outer level rather than inside DataBean, so it is referred to as
     * PayDetailList.DataBean2.
     */
    public static class DataBean2 {

        private String notes;
        private String correlationName;
        private String balance;
        private String created_at;
        /**
         * money is a double while balance is a String, so only the balance needs parsing before it
         * can be used in arithmetic.
         */
        private double money;
        private int type;

        public String getNotes() {
            return notes;
        }

        public String getCorrelationName() {
            return correlationName;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreated_at() {
            return created_at;
        }

        public double getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }
    }
}
