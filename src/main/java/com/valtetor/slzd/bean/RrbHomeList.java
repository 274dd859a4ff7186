/*
 * Wraps the home listing as data.row, a list of order rows with text for addresses, distance and
 * time, a price, type codes and an int id. Unlike the other fields, diffTime has a setter, so code
 * holding a row can change it after the row is filled.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Open errand orders on the home list. */
public class RrbHomeList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The getter returns the field itself, so changes to the returned list change this object;
         * it is null when no rows came.
         */
        private List<RowBean> row;

        public List<RowBean> getRow() {
            return row;
        }

        public static class RowBean {

            /**
             * The only writable field; a caller may lower it in place, for example from 60 to 59
             * each second, and any code reading getDiffTime() afterwards sees the new value.
             */
            private int diffTime;
            private double all_price;
            private String remark;
            private String start_address;
            private String end_address;
            private String bname;
            private int type;
            private String category_name;
            private String show_start_kilometers;
            private String show_mileage;
            private int source_type;
            private String origin_id;
            private String showtime;
            /**
             * id is an int while origin_id is a String; they are separate fields, and neither is
             * derived from the other here.
             */
            private int id;

            public int getDiffTime() {
                return diffTime;
            }

            public void setDiffTime(int diffTime) {
                this.diffTime = diffTime;
            }

            public double getAll_price() {
                return all_price;
            }

            public String getRemark() {
                return remark;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getBname() {
                return bname;
            }

            public int getType() {
                return type;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getShow_start_kilometers() {
                return show_start_kilometers;
            }

            public String getShow_mileage() {
                return show_mileage;
            }

            public int getSource_type() {
                return source_type;
            }

            public String getOrigin_id() {
                return origin_id;
            }

            public String getShowtime() {
                return showtime;
            }

            public int getId() {
                return id;
            }
        }
    }
}
