/*
 * Holds the list of open ride-sharing rows: who posted each one, its route ends, time, number and
 * fees. Every field here is read-only, so each keeps its parsed value or its default.
 */
package com.valtetor.slzd.bean.order;

import java.util.List;

/** Open ride-sharing orders on the home list. */
public class HomeOrderSharingList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int orderId;
        private String nickname;
        /**
         * gender and thanks_fee are ints, so when a value is absent it reads as 0 and cannot be
         * told apart from a sent 0.
         */
        private int gender;
        private String headimg_path;
        private String begin;
        private String end;
        private String time;
        /**
         * number is a String, not an int, so a caller that needs a count must parse it and must
         * handle null.
         */
        private String number;
        private double base_price;
        private int thanks_fee;
        private String created_at;

        public int getOrderId() {
            return orderId;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getHeadimg_path() {
            return headimg_path;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public String getTime() {
            return time;
        }

        public String getNumber() {
            return number;
        }

        public double getBase_price() {
            return base_price;
        }

        public int getThanks_fee() {
            return thanks_fee;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
