/*
 * One district entry; @SerializedName maps the lowercase JSON key "distcode" onto distCode, while
 * distName keeps its own spelling.
 */
package com.torvirel.bigboss.models.locationresponse;

import com.google.gson.annotations.SerializedName;

public class DistrictDataList {

    @SerializedName("distcode")
    private String distCode;

    @SerializedName("distName")
    private String distName;

    public String getDistCode() {
        return distCode;
    }

    public String getDistName() {
        return distName;
    }
}
