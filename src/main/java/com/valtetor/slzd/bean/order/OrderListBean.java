/*
 * Holds one page of the driver's orders: a row list and a separate count. count is stored apart
 * from row, so nothing here makes it equal row.size(). Each row carries ids, type codes, a status
 * with its name, timers, places, names and display strings. Only diffTime and overTime can be
 * changed after parsing.
 */
package com.valtetor.slzd.bean.order;

import java.util.List;

/** A page of the driver's orders; MyTurnOrder rows share the RowBean shape. */
public class OrderListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * row stays null rather than empty when nothing fills it, so iterating getRow() needs a
         * null check first.
         */
        private List<RowBean> row;
        private int count;

        public List<RowBean> getRow() {
            return row;
        }

        public int getCount() {
            return count;
        }

        /**
         * RowBean is the shared row shape. Subclasses inherit every field and getter, so adding,
         * removing or retyping a field here changes every row type that extends it.
         */
        public static class RowBean {

            private int id;
            private int uid;
            private int type;
            private int ctype;
            private int status;
            private String status_name;
            private int change_state;
            /**
             * diffTime and overTime are the only row fields with setters. The setters store any
             * int as given, with no check of sign or range.
             */
            private int diffTime;
            private int overTime;
            private String begin;
            private String end;
            /**
             * name and realName are separate fields, and neither is filled from the other here.
             */
            private String name;
            private String realName;
            private String note;
            private String showMileage;
            private String show_start_kilometers;
            private double showPrice;
            /**
             * showTime and showtime are two distinct fields whose names differ only in case. Each
             * has its own getter (getShowTime, getShowtime), and the two can hold different
             * values.
             */
            private String showTime;
            private String showtime;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public int getType() {
                return type;
            }

            public int getCtype() {
                return ctype;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public int getChange_state() {
                return change_state;
            }

            public int getDiffTime() {
                return diffTime;
            }

            public void setDiffTime(int diffTime) {
                this.diffTime = diffTime;
            }

            public int getOverTime() {
                return overTime;
            }

            public void setOverTime(int overTime) {
                this.overTime = overTime;
            }

            public String getBegin() {
                return begin;
            }

            public String getEnd() {
                return end;
            }

            public String getName() {
                return name;
            }

            public String getRealName() {
                return realName;
            }

            public String getNote() {
                return note;
            }

            public String getShowMileage() {
                return showMileage;
            }

            public String getShow_start_kilometers() {
                return show_start_kilometers;
            }

            public double getShowPrice() {
                return showPrice;
            }

            public String getShowTime() {
                return showTime;
            }

            public String getShowtime() {
                return showtime;
            }
        }
    }
}
