package com.torvirel.bigboss.models.locationresponse;

import com.google.gson.JsonElement;

public class BaseResponseLocation {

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
