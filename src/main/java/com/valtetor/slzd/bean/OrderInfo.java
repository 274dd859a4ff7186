/*
 * Wraps one itinerary in a data object whose fields are all Strings, including the id and both
 * coordinate pairs. With getters only, values come from reflection-based filling or stay null.
 */
package com.valtetor.slzd.bean;

/** A published itinerary: route, date, coordinates and notes. */
public class OrderInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String itineraryId;
        private String startName;
        private String endName;
        private String date;
        /**
         * Latitude and longitude arrive as text, so a map or distance calculation must parse each
         * with Double.parseDouble and deal with null or malformed values first.
         */
        private String startLat;
        private String startLng;
        private String endLat;
        private String endLng;
        private String notes;

        public String getItineraryId() {
            return itineraryId;
        }

        public String getStartName() {
            return startName;
        }

        public String getEndName() {
            return endName;
        }

        public String getDate() {
            return date;
        }

        public String getStartLat() {
            return startLat;
        }

        public String getStartLng() {
            return startLng;
        }

        public String getEndLat() {
            return endLat;
        }

        public String getEndLng() {
            return endLng;
        }

        public String getNotes() {
            return notes;
        }
    }
}
