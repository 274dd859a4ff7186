/*
 * A plain mutable pair of a printer's name and its address, set and read through matching
 * accessors. Both fields start null until set.
 */
package com.valtetor.slzd.bean;

/** A paired Bluetooth printer: its name and MAC address. */
public class BandPrinterBean {

    private String printerName;
    private String printerAddress;

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterAddress() {
        return printerAddress;
    }

    public void setPrinterAddress(String printerAddress) {
        this.printerAddress = printerAddress;
    }
}
