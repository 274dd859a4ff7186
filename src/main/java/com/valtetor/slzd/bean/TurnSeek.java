/*
 * Holds candidate drivers directly in a data list, each with a String id, username and real name
 * plus an int status.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Drivers found to hand an order over to; status 0 is free. */
public class TurnSeek {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String here, while LoginSuccess holds driverId as an int.
         */
        private String driverId;
        private String username;
        private String realName;
        private int status;

        public String getDriverId() {
            return driverId;
        }

        public String getUsername() {
            return username;
        }

        public String getRealName() {
            return realName;
        }

        public int getStatus() {
            return status;
        }
    }
}
