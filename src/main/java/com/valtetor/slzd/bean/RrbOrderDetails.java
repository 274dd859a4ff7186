/*
 * Wraps one order's full record: client profile, order numbers, both endpoint names, phones and
 * text coordinates, text for time, tip, price and mileage, before and after image paths, and
 * status codes. Each field has only a getter, so values arrive by reflection or keep their
 * defaults.
 */
package com.valtetor.slzd.bean;

/** Details of one errand order. */
public class RrbOrderDetails {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        /**
         * time2 and expire_time are longs so large values fit; both read 0 when absent.
         */
        private long time2;
        private String userimg;
        private String nickname;
        private int gender;
        private String realName;
        private String mobile;
        /**
         * A float, so a score such as 4.5 keeps its fraction here, unlike the int score in
         * OrderSucceedCargoInfo.
         */
        private float evaluationScore;
        /**
         * orderNum, number, order_id and origin_id are four distinct Strings; none is derived from
         * another in this class.
         */
        private String orderNum;
        private String number;
        private String order_id;
        private String origin_id;
        private int source_type;
        private int buy_type;
        private String showbuy_type;
        private String category_name;
        private String content;
        private String remark;
        private String start_address;
        private String start_name;
        private String start_mobile;
        /**
         * Coordinates are kept as Strings for both endpoints, so a map needs Double.parseDouble on
         * each and must handle null first.
         */
        private String start_lat;
        private String start_lng;
        private String end_address;
        private String end_name;
        private String end_mobile;
        private String end_lat;
        private String end_lng;
        /**
         * showtime and show_time are two separate fields with separate getters; reading one never
         * returns the other.
         */
        private String showtime;
        private String show_time;
        private String showtip;
        /**
         * showtip, showprice and show_mileage are Strings rather than numbers, so any arithmetic
         * on them needs parsing first.
         */
        private String showprice;
        private String show_mileage;
        /**
         * Image fields hold paths as text and stay null if the source omits them.
         */
        private String before_image;
        private String after_image;
        /**
         * change_state and fuid default to 0, the same value a real zero would have.
         */
        private int change_state;
        private int fuid;
        private long expire_time;

        public int getStatus() {
            return status;
        }

        public long getTime2() {
            return time2;
        }

        public String getUserimg() {
            return userimg;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public float getEvaluationScore() {
            return evaluationScore;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getNumber() {
            return number;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrigin_id() {
            return origin_id;
        }

        public int getSource_type() {
            return source_type;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public String getShowbuy_type() {
            return showbuy_type;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getStart_name() {
            return start_name;
        }

        public String getStart_mobile() {
            return start_mobile;
        }

        public String getStart_lat() {
            return start_lat;
        }

        public String getStart_lng() {
            return start_lng;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getEnd_mobile() {
            return end_mobile;
        }

        public String getEnd_lat() {
            return end_lat;
        }

        public String getEnd_lng() {
            return end_lng;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getShowtip() {
            return showtip;
        }

        public String getShowprice() {
            return showprice;
        }

        public String getShow_mileage() {
            return show_mileage;
        }

        public String getBefore_image() {
            return before_image;
        }

        public String getAfter_image() {
            return after_image;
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
    }
}
