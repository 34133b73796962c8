/*
 * Reply read by Gson for an enquiry creation: status and message as text, and the payload as a
 * typed CreateEnquiryData.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateEnquiryRevisedResponse {

    private String status;

    private String message;

    @Expose
    @SerializedName("data")
    private CreateEnquiryData enquiryData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CreateEnquiryData getEnquiryData() {
        return enquiryData;
    }
}
