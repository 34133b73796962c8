/*
 * One state entry; @SerializedName maps the lowercase JSON key "statecode" onto stateCode, while
 * stateName keeps its own spelling.
 */
package com.torvirel.bigboss.models.locationresponse;

import com.google.gson.annotations.SerializedName;

public class StateDataList {

    @SerializedName("statecode")
    private String stateCode;

    @SerializedName("stateName")
    private String stateName;

    public String getStateCode() {
        return stateCode;
    }

    public String getStateName() {
        return stateName;
    }
}
