package com.torvirel.bigboss.models;

import com.google.gson.JsonElement;

/**
 * The common reply {"status", "message", "data"}. data stays a JsonElement, so its
 * toString() is JSON text and Gson can read it again into the caller's model.
 */
public class BaseResponse {

    private String status;

    private String message;

    private JsonElement data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
