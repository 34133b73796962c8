package com.torvirel.bigboss.jobs.web.events;

/**
 * Holds a status string and a message, and only status can be read back from this object.
 */
public class UpdateGarageImageEvent {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
