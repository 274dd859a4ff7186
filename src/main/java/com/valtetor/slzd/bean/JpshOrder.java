/*
 * Holds a new-order push whose data object carries the order fields next to a userInfo client. The
 * client type is an empty subclass of JpshOrderPay.DataBean.UserInfoBean, so both pushes read the
 * same client fields. Three cargo and express push types reuse this whole shape by extending it.
 */
package com.valtetor.slzd.bean;

/** New-order push: the order fields sit in data next to the client (times in seconds). */
public class JpshOrder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is an int here, while JpshOrderPay's order id is a String.
         */
        private int id;
        private UserInfoBean userInfo;
        private String number;
        /**
         * createTime and time are longs, so arithmetic between them needs no parsing.
         */
        private long createTime;
        private long time;
        private String time_text;
        private String begin;
        private String end;
        /**
         * base_price and thanks_fee are strings, so adding them needs parsing first. For example,
         * "10" and "2" parse to a total of 12.
         */
        private String base_price;
        private String thanks_fee;
        private String driver_meter;
        private String note;
        private String motorcycle_type;
        private String expressName;
        /**
         * type is a String here, while ExpressOrderInfo holds type as an int.
         */
        private String type;
        /**
         * A String here, unlike the int weight_high in ExpressOrderInfo.
         */
        private String weight_high;

        public int getId() {
            return id;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public String getNumber() {
            return number;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getTime() {
            return time;
        }

        public String getTime_text() {
            return time_text;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public String getBase_price() {
            return base_price;
        }

        public String getThanks_fee() {
            return thanks_fee;
        }

        public String getDriver_meter() {
            return driver_meter;
        }

        public String getNote() {
            return note;
        }

        public String getMotorcycle_type() {
            return motorcycle_type;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getType() {
            return type;
        }

        public String getWeight_high() {
            return weight_high;
        }

        /**
         * Declares no fields and inherits score, avatar, nickname, gender and mobile, so a change
         * to the parent changes this push's client too.
         */
        public static class UserInfoBean extends JpshOrderPay.DataBean.UserInfoBean {}
    }
}
