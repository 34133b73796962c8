package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Schemes;

/**
 * Holds a status string, a message and an array of Schemes. status and the array can be read back,
 * while message can only be written.
 */
public class SchemeEvent {

    private String status;

    private String message;

    /**
     * Stays null, not empty, until setSchemeList runs.
     */
    private Schemes[] schemeList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Schemes[] getSchemeList() {
        return schemeList;
    }

    public void setSchemeList(Schemes[] schemeList) {
        this.schemeList = schemeList;
    }
}
