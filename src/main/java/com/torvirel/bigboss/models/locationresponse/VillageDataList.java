/*
 * One village entry; @SerializedName maps the lowercase JSON key "villagecode" onto villageCode,
 * while villageName keeps its own spelling, and both are read only.
 */
package com.torvirel.bigboss.models.locationresponse;

import com.google.gson.annotations.SerializedName;

public class VillageDataList {

    @SerializedName("villagecode")
    private String villageCode;

    @SerializedName("villageName")
    private String villageName;

    public String getVillageCode() {
        return villageCode;
    }

    public String getVillageName() {
        return villageName;
    }
}
