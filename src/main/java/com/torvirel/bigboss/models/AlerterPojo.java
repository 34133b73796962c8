/*
 * Immutable pair of a title and a message text, set once in the constructor and only read after
 * that.
 */
package com.torvirel.bigboss.models;

public class AlerterPojo {

    private String title;

    private String msg;

    public AlerterPojo(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
