/*
 * Holds a single list under RECORDS. Each record has four String fields with both getters and
 * setters, so code can also build or edit records by hand.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** Vehicle brands and models from the bundled raw file; bid is the parent brand id, n the name. */
public class VehicleType {

    /**
     * The upper-case name differs from the data field used by the other beans, and getRECORDS()
     * returns the list itself, null if absent.
     */
    private List<RECORDSBean> RECORDS;

    public List<RECORDSBean> getRECORDS() {
        return RECORDS;
    }

    public static class RECORDSBean {

        private String id;
        private String bid;
        private String n;
        private String i;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }
    }
}
