package com.valtetor.slzd.bean;

/** Answer to publishing a route: the new itinerary id. */
public class OrderRoute {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String itineraryId;

        public String getItineraryId() {
            return itineraryId;
        }
    }
}
