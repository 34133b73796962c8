package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Authentication;

/**
 * Holds a status string, a msg string and a single Authentication object. status and data can be
 * read back, while msg can only be written.
 */
public class AuthenticateUserEvent {

    private String status;

    private String msg;

    /**
     * Null until setData runs.
     */
    private Authentication data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Authentication getData() {
        return data;
    }

    public void setData(Authentication data) {
        this.data = data;
    }
}
