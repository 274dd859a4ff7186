/*
 * Holds a version-check reply: one data object with two flags, a url, a size and remarks. There
 * are no setters, so each field keeps its default (null or false) unless it is filled reflectively
 * during parsing.
 */
package com.valtetor.slzd.bean;

/** App version check. */
public class VersionUpdate {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean isnew;
        private boolean isforce;
        private String url;
        private String size;
        private String remarks;

        public boolean isIsnew() {
            return isnew;
        }

        public boolean isIsforce() {
            return isforce;
        }

        public String getUrl() {
            return url;
        }

        public String getSize() {
            return size;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
