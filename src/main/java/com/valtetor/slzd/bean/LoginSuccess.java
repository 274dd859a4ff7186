/*
 * Models a nested response whose single data object carries the driver's identity, verification
 * flags, wallet figures, profile text and a contact entry. Neither class has a constructor or
 * setter, so each field is filled by reflection (as a deserializer does) or keeps its Java
 * default. Readers call getData() first and then the DataBean getters.
 */
package com.valtetor.slzd.bean;

/** The driver's account as returned by login and the profile screens. */
public class LoginSuccess {

    /**
     * Stays null when the payload lacks a data object, so callers must check getData() before
     * reading any profile field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Primitive int, so a missing value reads as 0 rather than null and cannot be told apart
         * from a real 0.
         */
        private int driverId;
        private String identify;
        private String username;
        private String headImg_path;
        private String headImg;
        private String mobile;
        private int authStatus;
        /**
         * A whole-number int with no fractional part, unlike the text counters declared below it.
         */
        private int balance;
        /**
         * These three counters are Strings, so callers parse them before any arithmetic and must
         * handle a null or non-numeric value at that point.
         */
        private String carpoolTimes;
        private String discharge;
        private String totalKm;
        private int expressAuthStatus;
        private String nickname;
        private int rrbAuth;
        /**
         * Like the other int flags in this bean, isWork reads 0 when absent; the meaning of each
         * number is set outside this class.
         */
        private int isWork;
        private int expressAuthType;
        private int isPayPassword;
        private String accountNumber;
        private String reallyName;
        private String ryToken;
        /**
         * A nested object that may be null even when data is present, so check it before reading
         * the contact name or mobile.
         */
        private ContactBean contact;
        private String alias;
        private String age;
        private String company;
        private String signature;
        private String gender;
        private String industry;
        private String occupation;
        private String insurance;

        public int getDriverId() {
            return driverId;
        }

        public String getIdentify() {
            return identify;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadImg_path() {
            return headImg_path;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMobile() {
            return mobile;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public int getBalance() {
            return balance;
        }

        public String getCarpoolTimes() {
            return carpoolTimes;
        }

        public String getDischarge() {
            return discharge;
        }

        public String getTotalKm() {
            return totalKm;
        }

        public int getExpressAuthStatus() {
            return expressAuthStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRrbAuth() {
            return rrbAuth;
        }

        public int getIsWork() {
            return isWork;
        }

        public int getExpressAuthType() {
            return expressAuthType;
        }

        public int getIsPayPassword() {
            return isPayPassword;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getReallyName() {
            return reallyName;
        }

        public String getRyToken() {
            return ryToken;
        }

        public ContactBean getContact() {
            return contact;
        }

        public String getAlias() {
            return alias;
        }

        public String getAge() {
            return age;
        }

        public String getCompany() {
            return company;
        }

        public String getSignature() {
            return signature;
        }

        public String getGender() {
            return gender;
        }

        public String getIndustry() {
            return industry;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getInsurance() {
            return insurance;
        }

        /**
         * Holds one contact's name and mobile; its mobile is a separate value from the mobile
         * field of the enclosing DataBean.
         */
        public static class ContactBean {

            private String contactName;
            private String mobile;

            public String getContactName() {
                return contactName;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
