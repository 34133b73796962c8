package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.CreateEnquiryData;

/**
 * Holds a status string, a message and one CreateEnquiryData object, each readable and writable
 * through its own getter and setter.
 */
public class CreateEnquiryRevisedEvent {

    private String status;

    private String message;

    /**
     * Stays null until setEnquiryData is called, so readers must check it before reading its
     * fields.
     */
    private CreateEnquiryData enquiryData;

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

    public CreateEnquiryData getEnquiryData() {
        return enquiryData;
    }

    public void setEnquiryData(CreateEnquiryData enquiryData) {
        this.enquiryData = enquiryData;
    }
}
