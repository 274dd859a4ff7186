package com.valtetor.slzd.bean;

import java.util.List;

/** Start-up advert response: the image addresses in data.urls. */
public class AdPageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }
    }
}
