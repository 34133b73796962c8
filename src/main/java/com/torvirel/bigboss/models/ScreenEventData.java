/*
 * Immutable record that names a screen together with tmId, date and time. All four are set once in
 * the constructor, with no format checks on the date or time text.
 */
package com.torvirel.bigboss.models;

public class ScreenEventData {

    private String screenName;

    private String tmId;

    private String date;

    private String time;

    public ScreenEventData(String screenName, String tmId, String date, String time) {
        this.screenName = screenName;
        this.tmId = tmId;
        this.date = date;
        this.time = time;
    }

    public String getScreenName() {
        return screenName;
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
