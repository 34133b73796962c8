/*
 * Receives the reply to an enquiry creation as three strings: the new enquiry id, a response text
 * and a flag, none converted or checked.
 */
package com.torvirel.bigboss.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateEnquiryData {

    /**
     * Binds to the lowercase key "enquiryid", so the camel-case field name does not need to match
     * the JSON.
     */
    @Expose
    @SerializedName("enquiryid")
    private String enquiryId;

    @Expose
    @SerializedName("response")
    private String response;

    @Expose
    @SerializedName("flag")
    private String flag;

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
