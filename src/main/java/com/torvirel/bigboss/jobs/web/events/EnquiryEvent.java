package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Enquiry;

/**
 * Holds a status string, a message and an array of Enquiry entries. status and the array can be
 * read back, while message can only be written.
 */
public class EnquiryEvent {

    private String status;

    private String message;

    /**
     * Null, not empty, until setEnquiryList is called.
     */
    private Enquiry[] enquiryList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Enquiry[] getEnquiryList() {
        return enquiryList;
    }

    public void setEnquiryList(Enquiry[] enquiryList) {
        this.enquiryList = enquiryList;
    }
}
