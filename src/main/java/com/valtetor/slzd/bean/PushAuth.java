/*
 * Carries a review outcome as four int status codes plus a reason String inside one data object;
 * the ints read 0 when a field is absent.
 */
package com.valtetor.slzd.bean;

/** Approval result push. */
public class PushAuth {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int authStatus;
        /**
         * The only text field here, and null when the payload has none.
         */
        private String reason;
        private int expressAuthStatus;
        private int rrbAuth;
        private int expressAuthType;

        public int getAuthStatus() {
            return authStatus;
        }

        public String getReason() {
            return reason;
        }

        public int getExpressAuthStatus() {
            return expressAuthStatus;
        }

        public int getRrbAuth() {
            return rrbAuth;
        }

        public int getExpressAuthType() {
            return expressAuthType;
        }
    }
}
