/*
 * Wraps one data object holding a link, a title and content, all Strings that stay null when the
 * source omits them.
 */
package com.valtetor.slzd.bean;

/** Invitation link with its share title and text. */
public class ShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        private String title;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
