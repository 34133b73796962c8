package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Jobs;

/**
 * Holds a status string, a message and an array of Jobs. status and the array can be read back,
 * while message can only be written.
 */
public class JobsEvent {

    private String status;

    private String message;

    /**
     * Stays null, not empty, until setJobsList runs.
     */
    private Jobs[] jobsList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Jobs[] getJobsList() {
        return jobsList;
    }

    public void setJobsList(Jobs[] jobsList) {
        this.jobsList = jobsList;
    }
}
