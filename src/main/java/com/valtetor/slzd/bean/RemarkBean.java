/*
 * Wraps one page of remarks: paging and tally ints plus a list of entries with time, title and
 * content text.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** A page of passenger remarks with the counts. */
public class RemarkBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All four counts are primitive ints, so an absent count reads as 0 rather than null; a
         * loop that runs while page < total_page then runs zero times.
         */
        private int total_page;
        private int all_total;
        private int nosatisfied;
        private int satisfied;
        private List<ListBean> list;

        public int getTotal_page() {
            return total_page;
        }

        public int getAll_total() {
            return all_total;
        }

        public int getNosatisfied() {
            return nosatisfied;
        }

        public int getSatisfied() {
            return satisfied;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String time;
            private String content;
            private String title;

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
