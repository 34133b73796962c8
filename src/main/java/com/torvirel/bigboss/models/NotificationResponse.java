/*
 * Reply envelope with statusCode and statusMsg as text and resultObject kept as a raw JsonElement
 * for the caller to convert into its own model.
 */
package com.torvirel.bigboss.models;

import com.google.gson.JsonElement;

public class NotificationResponse {

    private String statusCode;

    private String statusMsg;

    private JsonElement resultObject;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public JsonElement getResultObject() {
        return resultObject;
    }
}
