/*
 * Wraps the identity part of an approval response: ID number, real name, the head image given
 * twice, and a reason string. All fields are read-only through getters.
 */
package com.valtetor.slzd.bean;

/** Identity step of the driver approval as the server holds it. */
public class ApproveInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String idNumber;
        private String realName;
        private String driverHead;
        /**
         * driverHead and driverHead_path are separate fields, and each must be read by its own
         * getter.
         */
        private String driverHead_path;
        private String reason;

        public String getIdNumber() {
            return idNumber;
        }

        public String getRealName() {
            return realName;
        }

        public String getDriverHead() {
            return driverHead;
        }

        public String getDriverHead_path() {
            return driverHead_path;
        }

        public String getReason() {
            return reason;
        }
    }
}
