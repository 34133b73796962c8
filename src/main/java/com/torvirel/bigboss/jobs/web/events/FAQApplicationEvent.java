/*
 * Holds an integer status, a message, the list name and an array of ApplicationResult entries, and
 * each of these can be both read and written.
 */
package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.videomodule.ApplicationResult;

/**
 * name is the server's name for the list ("get_apps", "get_modules" or "get_sub_modules").
 */
public class FAQApplicationEvent {

    /**
     * status is an int here, unlike the string status in most sibling result classes, so it reads
     * as 0 if never set.
     */
    private int status;

    private String message;

    private String name;

    /**
     * Null until setApplicationResult runs, so callers must check it before iterating.
     */
    private ApplicationResult[] applicationResult;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ApplicationResult[] getApplicationResult() {
        return applicationResult;
    }

    public void setApplicationResult(ApplicationResult[] applicationResult) {
        this.applicationResult = applicationResult;
    }
}
