/*
 * Immutable record of one login holding tmId, date and time as separate strings set in the
 * constructor; no format is imposed on the date or time.
 */
package com.torvirel.bigboss.models;

public class LoginEventData {

    private String tmId;

    private String date;

    private String time;

    public LoginEventData(String tmId, String date, String time) {
        this.tmId = tmId;
        this.date = date;
        this.time = time;
    }

    public String getTmId() {
        return tmId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
