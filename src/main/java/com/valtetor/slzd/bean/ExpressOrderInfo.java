/*
 * Wraps the details of one express order in a single flat data object. It holds start coordinates
 * and name, the client's profile, contacts at both ends, weight, price, status codes and an expiry
 * time. Number types vary by field: coordinates are strings, base_price is a double, expire_time
 * is a long, and the codes are ints.
 */
package com.valtetor.slzd.bean;

/** Details of one express order. */
public class ExpressOrderInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Latitude and longitude arrive as strings, so callers must parse them, e.g. "39.9"
         * becomes 39.9 with Double.parseDouble.
         */
        private String startLat;
        private String startLng;
        private String startName;
        private String headimg_path;
        private String nickname;
        private int gender;
        private String mobile;
        private String express_num;
        private String time_text;
        private String expressName;
        private String begin_name;
        /**
         * begin_name/begin_mobile and end_name/end_mobile each pair a name with a phone number.
         */
        private String begin_mobile;
        private String end_name;
        private String end_mobile;
        /**
         * endName and end_name are two separate fields that differ only by underscore and case,
         * and each has its own getter.
         */
        private String endName;
        /**
         * An int here, while JpshOrder and JpshOrderPay carry weight_high as a String.
         */
        private int weight_high;
        private int type;
        private String authImg;
        private String note;
        /**
         * Money held as a double, so sums can drift; for example, 0.1 + 0.2 gives
         * 0.30000000000000004. Round or format before display.
         */
        private double base_price;
        private int status;
        private String orderCode;
        private String insured;
        private String guess;
        private int change_state;
        private int fuid;
        /**
         * A long, so values outside int range fit.
         */
        private long expire_time;
        private String realName;
        private int express_type;
        private String end_dist;
        private String end_province;
        private String end_city;
        /**
         * An int here, unlike the String cid in ExpressApproveInfo.
         */
        private int cid;

        public String getStartLat() {
            return startLat;
        }

        public String getStartLng() {
            return startLng;
        }

        public String getStartName() {
            return startName;
        }

        public String getHeadimg_path() {
            return headimg_path;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getExpress_num() {
            return express_num;
        }

        public String getTime_text() {
            return time_text;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getBegin_name() {
            return begin_name;
        }

        public String getBegin_mobile() {
            return begin_mobile;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getEnd_mobile() {
            return end_mobile;
        }

        public String getEndName() {
            return endName;
        }

        public int getWeight_high() {
            return weight_high;
        }

        public int getType() {
            return type;
        }

        public String getAuthImg() {
            return authImg;
        }

        public String getNote() {
            return note;
        }

        public double getBase_price() {
            return base_price;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getInsured() {
            return insured;
        }

        public String getGuess() {
            return guess;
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

        public int getExpress_type() {
            return express_type;
        }

        public String getEnd_dist() {
            return end_dist;
        }

        public String getEnd_province() {
            return end_province;
        }

        public String getEnd_city() {
            return end_city;
        }

        public int getCid() {
            return cid;
        }
    }
}
