/*
 * One tehsil entry; @SerializedName maps the lowercase JSON key "tehsilcode" onto tehsilCode,
 * while tehsilName keeps its own spelling, and both are read only.
 */
package com.torvirel.bigboss.models.locationresponse;

import com.google.gson.annotations.SerializedName;

public class TehsilDataList {

    @SerializedName("tehsilcode")
    private String tehsilCode;

    @SerializedName("tehsilName")
    private String tehsilName;

    public String getTehsilCode() {
        return tehsilCode;
    }

    public String getTehsilName() {
        return tehsilName;
    }
}
