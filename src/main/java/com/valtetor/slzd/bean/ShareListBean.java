/*
 * Wraps one page of invites: an int page number, a String count and rows with a mobile number and
 * a creation time.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** A page of invited users with the total count. */
public class ShareListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int page;
        /**
         * count is text while page is an int, so a total must be parsed with Integer.parseInt
         * before it is compared with row counts.
         */
        private String count;
        private List<RowsBean> rows;

        public int getPage() {
            return page;
        }

        public String getCount() {
            return count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String mobile;
            private String created_at;

            public String getMobile() {
                return mobile;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
