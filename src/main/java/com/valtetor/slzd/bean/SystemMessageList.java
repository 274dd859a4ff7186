/*
 * Holds the messages directly as a data list, each entry with title, content, picture path, link
 * and creation time as Strings.
 */
package com.valtetor.slzd.bean;

import java.util.List;

/** System messages. */
public class SystemMessageList {

    /**
     * Returned without copying and null when absent, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String msgTitle;
        private String msgContent;
        private String msgPic_path;
        private String url;
        private String created_at;

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgPic_path() {
            return msgPic_path;
        }

        public String getUrl() {
            return url;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
