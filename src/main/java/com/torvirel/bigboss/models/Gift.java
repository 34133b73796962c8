/*
 * Immutable catalogue item with an id, name, URL, points cost and category, all fixed in the
 * constructor.
 */
package com.torvirel.bigboss.models;

public class Gift {

    private int id;

    private String name;

    private String url;

    /**
     * A double, so fractional points are allowed and sums or comparisons are subject to
     * floating-point rounding.
     */
    private double points;

    private String category;

    public Gift(int id, String name, String url, double points, String category) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.points = points;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public double getPoints() {
        return points;
    }

    public String getCategory() {
        return category;
    }
}
