/*
 * Immutable pair of a tier name and its points, with points kept as text rather than a number.
 */
package com.torvirel.bigboss.models;

public class Tier {

    private String tierName;

    private String points;

    public Tier(String tierName, String points) {
        this.tierName = tierName;
        this.points = points;
    }

    public String getTierName() {
        return tierName;
    }

    public String getPoints() {
        return points;
    }
}
