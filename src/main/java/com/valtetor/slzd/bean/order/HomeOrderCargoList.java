/*
 * Holds the list of open order rows for the home lists. Each row has an id, route ends, a
 * nickname, a note, prices and ready-made display strings. Only diffTime has a setter, so it is
 * the one field callers can change after parsing. Every other field keeps its parsed value or its
 * default of 0, 0.0 or null.
 */
package com.valtetor.slzd.bean.order;

import java.util.List;

/** Open cargo or express orders on the home lists. */
public class HomeOrderCargoList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int orderId;
        private int diffTime;
        private String begin;
        private String end;
        private String nickname;
        private String note;
        private String server;
        private int motorcycle_type;
        private double base_price;
        /**
         * base_price and showPrice are two separate doubles; this class does not work out either
         * one from the other.
         */
        private double showPrice;
        private String showTime;
        /**
         * Distance and time arrive as Strings (showMileage, driver_meter, show_start_kilometers,
         * showTime), so they are shown as given, with no unit conversion here.
         */
        private String showMileage;
        private String driver_meter;
        private String show_start_kilometers;
        private String expressName;

        public int getOrderId() {
            return orderId;
        }

        public int getDiffTime() {
            return diffTime;
        }

        /**
         * Stores the new value in this same row object with no range check, so every holder of the
         * row reads the changed value.
         */
        public void setDiffTime(int diffTime) {
            this.diffTime = diffTime;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNote() {
            return note;
        }

        public String getServer() {
            return server;
        }

        public int getMotorcycle_type() {
            return motorcycle_type;
        }

        public double getBase_price() {
            return base_price;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getShowMileage() {
            return showMileage;
        }

        public String getDriver_meter() {
            return driver_meter;
        }

        public String getShow_start_kilometers() {
            return show_start_kilometers;
        }

        public String getExpressName() {
            return expressName;
        }
    }
}
