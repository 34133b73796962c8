/*
 * Common list reply with status and message as text and dataList kept as an unparsed JsonElement
 * that may be an array, an object or JSON null.
 */
package com.torvirel.bigboss.models;

import com.google.gson.JsonElement;

public class ListBaseResponse {

    private String status;

    private String message;

    private JsonElement dataList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getDataList() {
        return dataList;
    }
}
