package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Jobs;

/**
 * Holds a status string, a message and one Jobs object, each with a getter and a setter.
 */
public class AddJobEvent {

    private String status;

    private String message;

    /**
     * Stays null until setData is called, so readers must check it before use.
     */
    private Jobs data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Jobs getData() {
        return data;
    }

    public void setData(Jobs data) {
        this.data = data;
    }
}
