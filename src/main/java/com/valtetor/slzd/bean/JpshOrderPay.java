/*
 * Holds a push of the form data{userInfo, orderInfo} plus a top-level sound string. Every value
 * inside, including ids, times, weights and prices, is a String, so callers parse numbers
 * themselves. JpshOrderCargoPay extends this type, and JpshOrder's client type extends
 * UserInfoBean.
 */
package com.valtetor.slzd.bean;

/** Push with a client and an order ({data:{userInfo, orderInfo}, sound}); the other pay and client-order pushes reuse it. */
public class JpshOrderPay {

    private DataBean data;
    /**
     * sound sits at the top level, beside data rather than inside it.
     */
    private String sound;

    public DataBean getData() {
        return data;
    }

    public String getSound() {
        return sound;
    }

    public static class DataBean {

        private UserInfoBean userInfo;
        private OrderInfoBean orderInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        /**
         * Also the parent of JpshOrder.DataBean.UserInfoBean, so any field added here appears in
         * both pushes.
         */
        public static class UserInfoBean {

            /**
             * score is text, so numeric comparison needs parsing; for example, "4.5" parses to
             * 4.5.
             */
            private String score;
            private String avatar;
            private String nickname;
            /**
             * gender is a String here, while AppraiseList and ExpressOrderInfo hold gender as an
             * int.
             */
            private String gender;
            private String mobile;

            public String getScore() {
                return score;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getGender() {
                return gender;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class OrderInfoBean {

            /**
             * id is a String, unlike JpshOrder's int id. To compare them, parse this one, e.g.
             * Integer.parseInt("12") gives 12.
             */
            private String id;
            private String number;
            /**
             * time, time0 and time3 are three separate time strings, and time_text sits beside
             * them.
             */
            private String time;
            private String time0;
            private String time3;
            private String time_text;
            private String begin;
            private String end;
            private String note;
            private String goods_type;
            /**
             * weight_low and weight_high are both strings, so checking the range means parsing
             * each one.
             */
            private String weight_low;
            private String weight_high;
            private String expressName;
            /**
             * base_price and thanks_fee are strings, as in JpshOrder, and need parsing before any
             * sum.
             */
            private String base_price;
            private String thanks_fee;

            public String getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getTime() {
                return time;
            }

            public String getTime0() {
                return time0;
            }

            public String getTime3() {
                return time3;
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

            public String getNote() {
                return note;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getWeight_low() {
                return weight_low;
            }

            public String getWeight_high() {
                return weight_high;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getBase_price() {
                return base_price;
            }

            public String getThanks_fee() {
                return thanks_fee;
            }
        }
    }
}
