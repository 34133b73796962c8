package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.NotificationResultObject;

/**
 * Holds a status string, a message and an array of NotificationResultObject entries. status and
 * the array can be read back, while message can only be written.
 */
public class NotificationResponseEvent {

    private String status;

    private String message;

    /**
     * Null until setResultObject is called, so callers must check it before iterating.
     */
    private NotificationResultObject[] resultObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NotificationResultObject[] getResultObject() {
        return resultObject;
    }

    public void setResultObject(NotificationResultObject[] resultObject) {
        this.resultObject = resultObject;
    }
}
