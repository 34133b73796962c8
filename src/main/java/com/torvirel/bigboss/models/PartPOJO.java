/*
 * One part line of part number, description, quantity, rate and amount, all text with only
 * getters. Nothing here ties amount to qty times rate.
 */
package com.torvirel.bigboss.models;

public class PartPOJO {

    private String partNo;
    private String partDesc;
    private String qty;
    private String rate;
    private String amount;

    public String getPartNo() {
        return partNo;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public String getQty() {
        return qty;
    }

    public String getRate() {
        return rate;
    }

    public String getAmount() {
        return amount;
    }
}
