/*
 * Records one past entry for a part with its date, total amount and quantity, all set once by the
 * constructor; with no setters, only code in the same package can change them.
 */
package com.torvirel.bigboss.models;

public class PartsHistory {
    int quantity;
    String part;
    String date;
    String totalAmount;

    public PartsHistory (String part, String date, String totalAmount, int quantity)
    {
        this.part = part;
        this.date = date;
        this.totalAmount = totalAmount;
        this.quantity=quantity;
    }

    public String getPart() {
        return part;
    }

    public String getDate() {
        return date;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
    public int getQuantity() {
        return quantity;
    }

}
