/*
 * Immutable record of one placed order with tmId, order number, amount, number of parts, date and
 * time, all fixed by the constructor.
 */
package com.torvirel.bigboss.models;

public class PlaceOrderData {

    private String tmId;

    private String orderNumber;

    /**
     * A float keeps about seven significant digits, so large amounts round: 123456.78 is held as
     * 123456.78125.
     */
    private float amount;

    /**
     * Kept as text, unlike amount, so it is neither counted nor checked here.
     */
    private String numberOfParts;

    private String date;

    private String time;

    public PlaceOrderData(String tmId, String orderNumber, float amount, String numberOfParts, String date, String time) {
        this.tmId = tmId;
        this.orderNumber = orderNumber;
        this.amount = amount;
        this.numberOfParts = numberOfParts;
        this.date = date;
        this.time = time;
    }

    public String getTmId() {
        return tmId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public float getAmount() {
        return amount;
    }

    public String getNumberOfParts() {
        return numberOfParts;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
