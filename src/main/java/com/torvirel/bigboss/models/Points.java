/*
 * Immutable row with activity, quantity, points and amount, all text set in the constructor.
 * Nothing here computes points or amount from quantity, so each value is shown exactly as passed.
 */
package com.torvirel.bigboss.models;

public class Points {

    private String activity;

    private String quantity;

    private String points;

    private String amount;

    public Points(String activity, String quantity, String points, String amount) {
        this.activity = activity;
        this.quantity = quantity;
        this.points = points;
        this.amount = amount;
    }

    public String getActivity() {
        return activity;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPoints() {
        return points;
    }

    public String getAmount() {
        return amount;
    }
}
