package com.torvirel.bigboss.models.videomodule;

import com.google.gson.JsonElement;

/**
 * result is an array for the application, module, sub-module and language lists and one
 * object for the video search.
 */
public class VideoBaseResponse {

    private int status;

    private String message;

    private String name;

    private JsonElement result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public JsonElement getResult() {
        return result;
    }
}
