/*
 * Immutable passbook entry with date, description, points, type and bonus points as text set in
 * the constructor. points and bonusPoints are separate strings, so any total must parse and add
 * them; this class does no arithmetic.
 */
package com.torvirel.bigboss.models;

public class Passbook {

    private String date;

    private String description;

    private String points;

    private String type;

    private String bonusPoints;

    public Passbook(String date, String description, String points, String type, String bonusPoints) {
        this.date = date;
        this.description = description;
        this.points = points;
        this.type = type;
        this.bonusPoints = bonusPoints;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getPoints() {
        return points;
    }

    public String getType() {
        return type;
    }

    public String getBonusPoints() {
        return bonusPoints;
    }
}
