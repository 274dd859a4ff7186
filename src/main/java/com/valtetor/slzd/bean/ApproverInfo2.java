/*
 * Wraps the vehicle part of an approval response: plate number, car colour, a numeric carType and
 * a motorcycleType string, all read through getters.
 */
package com.valtetor.slzd.bean;

/** Vehicle step of the driver approval as the server holds it. */
public class ApproverInfo2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String plateNumber;
        private String carColor;
        /**
         * carType is an int code, while motorcycleType is free text; the two fields are
         * independent.
         */
        private int carType;
        private String motorcycleType;

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getCarColor() {
            return carColor;
        }

        public int getCarType() {
            return carType;
        }

        public String getMotorcycleType() {
            return motorcycleType;
        }
    }
}
