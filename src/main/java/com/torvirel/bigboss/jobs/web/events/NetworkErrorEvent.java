package com.torvirel.bigboss.jobs.web.events;

/**
 * Holds one error string, which is null until setError is called.
 */
public class NetworkErrorEvent {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
