package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.OilPart;

/**
 * Holds a status string, a message and an array of OilPart entries. status and the array can be
 * read back, while message can only be written.
 */
public class OilPartEvent {

    private String status;

    private String message;

    /**
     * Null until setOilPart is called.
     */
    private OilPart[] oilPart;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OilPart[] getOilPart() {
        return oilPart;
    }

    public void setOilPart(OilPart[] oilPart) {
        this.oilPart = oilPart;
    }
}
