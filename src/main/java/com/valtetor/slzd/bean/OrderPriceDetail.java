/*
 * Carries an order's totals as doubles plus a list of line items, each item holding a start entry
 * and a distance entry with one text value. Callers read getData(), then the totals, then walk
 * getDetailList().
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Price breakdown of an order. */
public class OrderPriceDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int order_type;
        private double totalPrice;
        private double discount;
        private double discountPrice;
        private double rate;
        /**
         * Returned as the same list object, not a copy, and null if the source has no list, so
         * loops must guard against both null and empty.
         */
        private List<DetailListBean> detailList;
        private String totalDistance;

        public int getOrder_type() {
            return order_type;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getDiscount() {
            return discount;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getRate() {
            return rate;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public static class DetailListBean {

            private StartBean start;
            private DistanceBean distance;

            public StartBean getStart() {
                return start;
            }

            public DistanceBean getDistance() {
                return distance;
            }

            public static class StartBean {

                private String right;

                public String getRight() {
                    return right;
                }
            }

            /**
             * Adds nothing, so a distance entry has exactly the right field inherited from
             * StartBean and is read with the same getRight().
             */
            public static class DistanceBean extends StartBean {}
        }
    }
}
