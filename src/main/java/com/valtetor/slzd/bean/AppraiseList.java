/*
 * Holds a parsed appraisal response: data carries the driver's evaluationScore and a list of
 * entries. Each entry has a nickname, a gender code, a star count, the appraisal text and a
 * created_at string. There are only getters, no setters.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** The driver's overall score and the page of passenger appraisals. */
public class AppraiseList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so the score can never hold a fraction.
         */
        private int evaluationScore;
        private List<ListBean> list;

        public int getEvaluationScore() {
            return evaluationScore;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String nickname;
            private int gender;
            /**
             * The star count is a whole number per appraisal.
             */
            private int star;
            private String text;
            /**
             * Kept as text, unlike CreditHistory, which stores created_at as a long.
             */
            private String created_at;

            public String getNickname() {
                return nickname;
            }

            public int getGender() {
                return gender;
            }

            public int getStar() {
                return star;
            }

            public String getText() {
                return text;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
