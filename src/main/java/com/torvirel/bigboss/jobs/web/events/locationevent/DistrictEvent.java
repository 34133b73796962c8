/*
 * Holds the result of a district lookup: a status text, a message and the districts found, as
 * DistrictDataList entries that each carry a code and a name.
 */
package com.torvirel.bigboss.jobs.web.events.locationevent;

import com.torvirel.bigboss.models.locationresponse.DistrictDataList;

public class DistrictEvent {

    private String status;

    private String message;

    /**
     * The setter stores the array it is given; the field stays null until setDistrictList runs.
     */
    private DistrictDataList[] districtList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DistrictDataList[] getDistrictList() {
        return districtList;
    }

    public void setDistrictList(DistrictDataList[] districtList) {
        this.districtList = districtList;
    }
}
