/*
 * Nests the order fields under data.orderInfo beside a sound name. It has the same shape as
 * SendOrderExpressBean but does not extend it, so a change to one leaves the other alone. Any
 * level may be null when absent, so each step of getData().getOrderInfo() needs a null check.
 */
package com.valtetor.slzd.bean.pushsendorder;

/** Dispatched errand order push. */
public class SendOrderRRbBean {

    private DataBean data;
    private String sound;

    public DataBean getData() {
        return data;
    }

    public String getSound() {
        return sound;
    }

    public static class DataBean {

        private OrderInfoBean orderInfo;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfoBean {

            private String orderid;
            private String title;
            /**
             * type and buy_type are ints here, while orderid stays a String. When an int is absent
             * it reads as 0, which cannot be told apart from a sent 0.
             */
            private int type;
            private int buy_type;
            private String category_name;
            private String content;
            /**
             * insured is a String, so a caller must parse any amount in it and handle null.
             */
            private String insured;
            private String time;
            private String begin;
            private String end;

            public String getOrderid() {
                return orderid;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getBuy_type() {
                return buy_type;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getContent() {
                return content;
            }

            public String getInsured() {
                return insured;
            }

            public String getTime() {
                return time;
            }

            public String getBegin() {
                return begin;
            }

            public String getEnd() {
                return end;
            }
        }
    }
}
