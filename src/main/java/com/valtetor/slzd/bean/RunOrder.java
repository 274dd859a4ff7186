/*
 * Holds a list of routes directly as data, each with an int id, type and status codes, a date and
 * names.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** The driver's published routes. */
public class RunOrder {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int here while OrderInfo and OrderRoute keep itineraryId as a String, so passing it
         * between them needs String.valueOf or Integer.parseInt.
         */
        private int itineraryId;
        private int type;
        private int status;
        private String date;
        private String expressName;
        private String startName;
        private String endName;

        public int getItineraryId() {
            return itineraryId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getStartName() {
            return startName;
        }

        public String getEndName() {
            return endName;
        }
    }
}
