/*
 * Wraps an errand-runner approval response: real name, ID number and three images (headimg,
 * faceimg, conimg). Each image has a plain field and a matching _path field.
 */
package com.valtetor.slzd.bean;

/** Errand-runner approval as the server holds it. */
public class ExpressApproveRRb {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Paired with headimg; faceimg and conimg follow the same name plus _path pattern.
         */
        private String headimg_path;
        private String realName;
        private String idNumber;
        private String faceimg_path;
        private String conimg_path;
        private String headimg;
        private String faceimg;
        private String conimg;
        /**
         * Named failureReason here, while ExpressApproveInfo and ApproveInfo call the same kind of
         * field reason.
         */
        private String failureReason;

        public String getHeadimg_path() {
            return headimg_path;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getFaceimg_path() {
            return faceimg_path;
        }

        public String getConimg_path() {
            return conimg_path;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public String getConimg() {
            return conimg;
        }

        public String getFailureReason() {
            return failureReason;
        }
    }
}
