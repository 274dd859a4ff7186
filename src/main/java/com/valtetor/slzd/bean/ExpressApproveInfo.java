/*
 * Wraps a courier approval response in one data object: name, mobile, company name, a cid string,
 * an int expressAuthType, a reason string and three images. Every image comes as a pair of fields:
 * a plain one (headImg, zfzzphoto, zfzfphoto) and a matching _path one. The head image's path
 * field is named expressHeadImg_path, not headImg_path.
 */
package com.valtetor.slzd.bean;

/** Courier approval as the server holds it: names, photos and network point. */
public class ExpressApproveInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Pairs with headImg below. The names differ beyond the _path suffix, so match them by
         * this list and not by pattern.
         */
        private String expressHeadImg_path;
        private String truename;
        private String mobile;
        private String zfzzphoto_path;
        private String zfzfphoto_path;
        private String headImg;
        private String zfzzphoto;
        private String zfzfphoto;
        private int expressAuthType;
        private String companyname;
        /**
         * cid is a String here, while ExpressOrderInfo holds cid as an int.
         */
        private String cid;
        private String reason;

        public String getExpressHeadImg_path() {
            return expressHeadImg_path;
        }

        public String getTruename() {
            return truename;
        }

        public String getMobile() {
            return mobile;
        }

        public String getZfzzphoto_path() {
            return zfzzphoto_path;
        }

        public String getZfzfphoto_path() {
            return zfzfphoto_path;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getZfzzphoto() {
            return zfzzphoto;
        }

        public String getZfzfphoto() {
            return zfzfphoto;
        }

        public int getExpressAuthType() {
            return expressAuthType;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getCid() {
            return cid;
        }

        public String getReason() {
            return reason;
        }
    }
}
