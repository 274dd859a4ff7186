/*
 * Holds a dispatched-order push in three levels: the push holds data and sound, data holds
 * orderInfo, and orderInfo holds the order fields. The subclasses add nothing, so they parse to
 * the same nesting. Any level may be null when absent, so getData().getOrderInfo().getTitle()
 * needs a null check at each step.
 */
package com.valtetor.slzd.bean.pushsendorder;

/** Dispatched-order push ({data:{orderInfo}, sound}); the cargo and ride-sharing pushes reuse it. */
public class SendOrderExpressBean {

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

            /**
             * Every order field here, including orderid, type, weight and number, is a String. A
             * caller that needs a number must parse it and handle null or non-numeric text.
             */
            private String orderid;
            private String title;
            private String type;
            private String goods_type;
            private String weight;
            private String number;
            private String time;
            private String begin;
            private String end;
            private String note;

            public String getOrderid() {
                return orderid;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getWeight() {
                return weight;
            }

            public String getNumber() {
                return number;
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

            public String getNote() {
                return note;
            }
        }
    }
}
