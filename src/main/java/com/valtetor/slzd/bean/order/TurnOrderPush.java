/*
 * Holds a handover push: a code, a sound name and one order with an id, type codes, a status, text
 * fields and route ends. All fields are read-only, so each keeps its parsed value or its default.
 */
package com.valtetor.slzd.bean.order;

/** Push offering an order handed over by another driver. */
public class TurnOrderPush {

    private DataBean data;
    /**
     * code is an int, so when it is absent it reads as 0.
     */
    private int code;
    private String sound;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getSound() {
        return sound;
    }

    public static class DataBean {

        private int id;
        private int type;
        private int ctype;
        private int bug_type;
        private int status;
        private String title;
        private String name;
        private String remark;
        private String begin;
        private String end;
        /**
         * time is a long, unlike the String times of the list rows, so it can hold values beyond
         * the int range. This class does not fix its unit.
         */
        private long time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getCtype() {
            return ctype;
        }

        public int getBug_type() {
            return bug_type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public long getTime() {
            return time;
        }
    }
}
