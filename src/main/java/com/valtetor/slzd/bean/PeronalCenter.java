/*
 * Wraps the result of a profile change, a data object with the mobile number and head image path
 * as Strings; either stays null when absent.
 */
package com.valtetor.slzd.bean;

/** Answer to a profile change. */
public class PeronalCenter {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mobile;
        private String headImg_path;

        public String getMobile() {
            return mobile;
        }

        public String getHeadImg_path() {
            return headImg_path;
        }
    }
}
