package com.torvirel.bigboss.models;

/**
 * A redeemed gift and the date of its redemption. Here url holds the gift's picture as base64.
 */
public class GiftHistory extends Gift {

    private String date;

    public GiftHistory(int id, String name, String url, double points, String category, String date) {
        super(id, name, url, points, category);
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
