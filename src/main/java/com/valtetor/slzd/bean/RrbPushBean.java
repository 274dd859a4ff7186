/*
 * Carries a pushed order: a data object with the order id and type, the client's details, a
 * number, a time and the begin and end text. A sound String sits beside data at the top level.
 */
package com.valtetor.slzd.bean;

/** New errand order push. */
public class RrbPushBean {

    private DataBean data;
    /**
     * Sits beside data rather than inside it, so it can be read from the outer object even when
     * data is null.
     */
    private String sound;

    public DataBean getData() {
        return data;
    }

    public String getSound() {
        return sound;
    }

    public static class DataBean {

        private int id;
        private int type;
        private String title;
        private String category_name;
        private String nickname;
        /**
         * gender is a String here, unlike the int gender in the other order beans, so comparisons
         * must use equals rather than ==.
         */
        private String gender;
        private String mobile;
        private String avatar;
        private float evaluationScore;
        private String number;
        private String time;
        private String begin;
        private String end;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public float getEvaluationScore() {
            return evaluationScore;
        }

        public String getNumber() {
            return number;
        }

        public String getTime() {
            return time;
        }

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }
    }
}
