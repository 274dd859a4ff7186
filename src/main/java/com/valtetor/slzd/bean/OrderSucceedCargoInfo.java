/*
 * Wraps one taken order in a data object that mixes route names, text coordinates, client profile
 * data, contact details, pricing, cargo weight bounds and status codes. Only getters exist, so
 * each field is filled by reflection or keeps its default: null for Strings and 0 for numbers.
 * Screens read getData() and then pick the fields they show.
 */
package com.valtetor.slzd.bean;

/** A taken order with its client; order.OrderSucceedInfo reuses it. */
public class OrderSucceedCargoInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String startName;
        private String endName;
        private String date;
        private String nickname;
        /**
         * Gender and evaluation score are ints here, so a missing value reads as 0 and a
         * fractional score cannot be held by this field.
         */
        private int gender;
        private int evaluationScore;
        private String headimg_path;
        /**
         * Price is a double but thanks_fee is an int, so a sum such as 30.5 + 5 must be done in
         * double to keep 35.5; formatting for display is left to the caller.
         */
        private double base_price;
        private int thanks_fee;
        private String number;
        private String mobile;
        private String contactsName;
        private String contactsMobile;
        private String eid;
        private int star;
        private int userId;
        private String orderId;
        private String orderCode;
        private String note;
        private String order_meter;
        /**
         * Both weight bounds are text, so comparing them needs parsing, and either may be null
         * when the source omits it.
         */
        private String weight_low;
        private String weight_high;
        private String reason;
        private String startLat;
        private String startLng;
        private String endLat;
        private String endLng;
        /**
         * status and change_state are separate int codes; both default to 0, so 0 can mean either
         * an absent value or a real state.
         */
        private int status;
        private int change_state;
        private int fuid;
        /**
         * Held as a long rather than an int, so values above Integer.MAX_VALUE (2,147,483,647)
         * still fit; an absent value reads as 0.
         */
        private long expire_time;
        private String realName;

        public String getStartName() {
            return startName;
        }

        public String getEndName() {
            return endName;
        }

        public String getDate() {
            return date;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public int getEvaluationScore() {
            return evaluationScore;
        }

        public String getHeadimg_path() {
            return headimg_path;
        }

        public double getBase_price() {
            return base_price;
        }

        public int getThanks_fee() {
            return thanks_fee;
        }

        public String getNumber() {
            return number;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getContactsMobile() {
            return contactsMobile;
        }

        public String getEid() {
            return eid;
        }

        public int getStar() {
            return star;
        }

        public int getUserId() {
            return userId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getNote() {
            return note;
        }

        public String getOrder_meter() {
            return order_meter;
        }

        public String getReason() {
            return reason;
        }

        public String getStartLat() {
            return startLat;
        }

        public String getStartLng() {
            return startLng;
        }

        public String getEndLat() {
            return endLat;
        }

        public String getEndLng() {
            return endLng;
        }

        public int getStatus() {
            return status;
        }

        public int getChange_state() {
            return change_state;
        }

        public int getFuid() {
            return fuid;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public String getRealName() {
            return realName;
        }

        public String getWeight_low() {
            return weight_low;
        }

        public String getWeight_high() {
            return weight_high;
        }
    }
}
