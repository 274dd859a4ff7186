/*
 * Holds one pricing record behind a status-and-message wrapper, with no logic beyond storing and
 * returning values. The outer class carries a success flag, a numeric code, a message and one
 * nested DataBean. In the nested record, five prefixes each have a base distance, a base price, an
 * over distance, an over-distance price and a discount. The sjc prefix adds a base weight, an over
 * weight and an over-weight price. Nothing is validated or derived, so callers read each field
 * through its getter and must do any parsing or arithmetic themselves.
 */
package com.valtetor.slzd.bean;

/**
 * Every field starts at its Java default (null, 0 or false) and keeps it until its setter runs. An
 * instance built with the implicit no-argument constructor and never filled therefore reports
 * status false and code 0.
 */
public class PriceDiscipline {

    /**
     * Null until setData is called. getData hands back the same reference that was set, so changes
     * made through it are seen by every holder of this wrapper.
     */
    private DataBean data;
    private String msg;
    /**
     * This is a boolean flag, distinct from the int status inside DataBean. The two share a name
     * but not a type, so a caller must read the right level.
     */
    private boolean status;
    /**
     * The class never ties code to status, so a true status can sit beside any code value.
     */
    private int code;

    /**
     * JavaBeans naming uses is rather than get for a boolean getter, which still gives the
     * property name status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested record. Null is accepted, and getData then returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Static nested class, so it can be created without an outer PriceDiscipline instance and
     * holds no link back to one.
     */
    public static class DataBean {

        /**
         * As a plain int, an unset id reads as 0 rather than null and cannot be told apart from a
         * real id of 0.
         */
        private int id;
        /**
         * Distances in every group are ints, so only whole numbers fit; the matching prices sit
         * beside them as Strings.
         */
        private int xpbc_base_distance;
        /**
         * Prices are kept as text, so an unset price is null, not 0. Any sum or comparison needs
         * the caller to parse it first, for example turning "12.5" into a number.
         */
        private String xpbc_base_price;
        private int xpbc_over_distance;
        private String xpbc_over_distance_price;
        /**
         * Held as an int with no stated scale. This class applies it to nothing, leaving its
         * meaning to the code that reads it.
         */
        private int xpbc_discount;
        /**
         * The zpbc group repeats the xpbc layout field for field, as do the zxhc, dmb and xmb
         * groups below.
         */
        private int zpbc_base_distance;
        private String zpbc_base_price;
        private int zpbc_over_distance;
        private String zpbc_over_distance_price;
        private int zpbc_discount;
        private int zxhc_base_distance;
        private String zxhc_base_price;
        private int zxhc_over_distance;
        private String zxhc_over_distance_price;
        private int zxhc_discount;
        private int dmb_base_distance;
        private String dmb_base_price;
        private int dmb_over_distance;
        private String dmb_over_distance_price;
        private int dmb_discount;
        private int xmb_base_distance;
        private String xmb_base_price;
        private int xmb_over_distance;
        private String xmb_over_distance_price;
        private int xmb_discount;
        private int sjc_base_distance;
        /**
         * Weights are ints like distances, so fractional weights cannot be stored here.
         */
        private int sjc_base_weight;
        private String sjc_base_price;
        private int sjc_over_distance;
        private String sjc_over_distance_price;
        private int sjc_over_weight;
        /**
         * Like every price here, the over-weight price is a String and stays null until set.
         */
        private String sjc_over_weight_price;
        private int sjc_discount;
        /**
         * created_at and updated_at are 32-bit ints that nothing here sets automatically; they
         * hold only what was last passed to their setters.
         */
        private int created_at;
        private int updated_at;
        /**
         * An int status, unlike the outer boolean one, so it can hold more than two values; this
         * class gives none of them a meaning.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Accessor names keep the underscores of the fields. Under JavaBeans naming,
         * getXpbc_base_distance yields the property xpbc_base_distance, which matches the field,
         * so renaming either side breaks that match.
         */
        public int getXpbc_base_distance() {
            return xpbc_base_distance;
        }

        /**
         * Setters store the argument as given, with no range check, so a negative distance is kept
         * as is.
         */
        public void setXpbc_base_distance(int xpbc_base_distance) {
            this.xpbc_base_distance = xpbc_base_distance;
        }

        public String getXpbc_base_price() {
            return xpbc_base_price;
        }

        /**
         * Accepts null or any text; nothing checks that the string is numeric.
         */
        public void setXpbc_base_price(String xpbc_base_price) {
            this.xpbc_base_price = xpbc_base_price;
        }

        public int getXpbc_over_distance() {
            return xpbc_over_distance;
        }

        public void setXpbc_over_distance(int xpbc_over_distance) {
            this.xpbc_over_distance = xpbc_over_distance;
        }

        public String getXpbc_over_distance_price() {
            return xpbc_over_distance_price;
        }

        public void setXpbc_over_distance_price(String xpbc_over_distance_price) {
            this.xpbc_over_distance_price = xpbc_over_distance_price;
        }

        public int getXpbc_discount() {
            return xpbc_discount;
        }

        public void setXpbc_discount(int xpbc_discount) {
            this.xpbc_discount = xpbc_discount;
        }

        public int getZpbc_base_distance() {
            return zpbc_base_distance;
        }

        public void setZpbc_base_distance(int zpbc_base_distance) {
            this.zpbc_base_distance = zpbc_base_distance;
        }

        public String getZpbc_base_price() {
            return zpbc_base_price;
        }

        public void setZpbc_base_price(String zpbc_base_price) {
            this.zpbc_base_price = zpbc_base_price;
        }

        public int getZpbc_over_distance() {
            return zpbc_over_distance;
        }

        public void setZpbc_over_distance(int zpbc_over_distance) {
            this.zpbc_over_distance = zpbc_over_distance;
        }

        public String getZpbc_over_distance_price() {
            return zpbc_over_distance_price;
        }

        public void setZpbc_over_distance_price(String zpbc_over_distance_price) {
            this.zpbc_over_distance_price = zpbc_over_distance_price;
        }

        public int getZpbc_discount() {
            return zpbc_discount;
        }

        public void setZpbc_discount(int zpbc_discount) {
            this.zpbc_discount = zpbc_discount;
        }

        public int getZxhc_base_distance() {
            return zxhc_base_distance;
        }

        public void setZxhc_base_distance(int zxhc_base_distance) {
            this.zxhc_base_distance = zxhc_base_distance;
        }

        public String getZxhc_base_price() {
            return zxhc_base_price;
        }

        public void setZxhc_base_price(String zxhc_base_price) {
            this.zxhc_base_price = zxhc_base_price;
        }

        public int getZxhc_over_distance() {
            return zxhc_over_distance;
        }

        public void setZxhc_over_distance(int zxhc_over_distance) {
            this.zxhc_over_distance = zxhc_over_distance;
        }

        public String getZxhc_over_distance_price() {
            return zxhc_over_distance_price;
        }

        public void setZxhc_over_distance_price(String zxhc_over_distance_price) {
            this.zxhc_over_distance_price = zxhc_over_distance_price;
        }

        public int getZxhc_discount() {
            return zxhc_discount;
        }

        public void setZxhc_discount(int zxhc_discount) {
            this.zxhc_discount = zxhc_discount;
        }

        public int getDmb_base_distance() {
            return dmb_base_distance;
        }

        public void setDmb_base_distance(int dmb_base_distance) {
            this.dmb_base_distance = dmb_base_distance;
        }

        public String getDmb_base_price() {
            return dmb_base_price;
        }

        public void setDmb_base_price(String dmb_base_price) {
            this.dmb_base_price = dmb_base_price;
        }

        public int getDmb_over_distance() {
            return dmb_over_distance;
        }

        public void setDmb_over_distance(int dmb_over_distance) {
            this.dmb_over_distance = dmb_over_distance;
        }

        public String getDmb_over_distance_price() {
            return dmb_over_distance_price;
        }

        public void setDmb_over_distance_price(String dmb_over_distance_price) {
            this.dmb_over_distance_price = dmb_over_distance_price;
        }

        public int getDmb_discount() {
            return dmb_discount;
        }

        public void setDmb_discount(int dmb_discount) {
            this.dmb_discount = dmb_discount;
        }

        public int getXmb_base_distance() {
            return xmb_base_distance;
        }

        public void setXmb_base_distance(int xmb_base_distance) {
            this.xmb_base_distance = xmb_base_distance;
        }

        public String getXmb_base_price() {
            return xmb_base_price;
        }

        public void setXmb_base_price(String xmb_base_price) {
            this.xmb_base_price = xmb_base_price;
        }

        public int getXmb_over_distance() {
            return xmb_over_distance;
        }

        public void setXmb_over_distance(int xmb_over_distance) {
            this.xmb_over_distance = xmb_over_distance;
        }

        public String getXmb_over_distance_price() {
            return xmb_over_distance_price;
        }

        public void setXmb_over_distance_price(String xmb_over_distance_price) {
            this.xmb_over_distance_price = xmb_over_distance_price;
        }

        public int getXmb_discount() {
            return xmb_discount;
        }

        public void setXmb_discount(int xmb_discount) {
            this.xmb_discount = xmb_discount;
        }

        /**
         * The sjc accessors follow the same plain get/set pattern as the other groups; the weight
         * accessors below are the only extras.
         */
        public int getSjc_base_distance() {
            return sjc_base_distance;
        }

        public void setSjc_base_distance(int sjc_base_distance) {
            this.sjc_base_distance = sjc_base_distance;
        }

        public int getSjc_base_weight() {
            return sjc_base_weight;
        }

        public void setSjc_base_weight(int sjc_base_weight) {
            this.sjc_base_weight = sjc_base_weight;
        }

        public String getSjc_base_price() {
            return sjc_base_price;
        }

        public void setSjc_base_price(String sjc_base_price) {
            this.sjc_base_price = sjc_base_price;
        }

        public int getSjc_over_distance() {
            return sjc_over_distance;
        }

        public void setSjc_over_distance(int sjc_over_distance) {
            this.sjc_over_distance = sjc_over_distance;
        }

        public String getSjc_over_distance_price() {
            return sjc_over_distance_price;
        }

        public void setSjc_over_distance_price(String sjc_over_distance_price) {
            this.sjc_over_distance_price = sjc_over_distance_price;
        }

        public int getSjc_over_weight() {
            return sjc_over_weight;
        }

        public void setSjc_over_weight(int sjc_over_weight) {
            this.sjc_over_weight = sjc_over_weight;
        }

        /**
         * Returns the stored String unchanged, or null if setSjc_over_weight_price was never
         * called.
         */
        public String getSjc_over_weight_price() {
            return sjc_over_weight_price;
        }

        public void setSjc_over_weight_price(String sjc_over_weight_price) {
            this.sjc_over_weight_price = sjc_over_weight_price;
        }

        public int getSjc_discount() {
            return sjc_discount;
        }

        public void setSjc_discount(int sjc_discount) {
            this.sjc_discount = sjc_discount;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Returns the DataBean int status, not the outer boolean. getStatus here and isStatus on
         * the wrapper are different properties.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
