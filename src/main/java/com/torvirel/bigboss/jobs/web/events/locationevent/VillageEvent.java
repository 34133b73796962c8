/*
 * Holds the result of a village lookup: a status text, a message and the villages found, as
 * VillageDataList entries that each carry a code and a name.
 */
package com.torvirel.bigboss.jobs.web.events.locationevent;

import com.torvirel.bigboss.models.locationresponse.VillageDataList;

/**
 * villageList holds the villages of one tehsil.
 */
public class VillageEvent {

    private String status;

    private String message;

    /**
     * The setter stores the array it is given; the field stays null until setVillageList runs, and
     * nothing here checks which tehsil the entries came from.
     */
    private VillageDataList[] villageList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VillageDataList[] getVillageList() {
        return villageList;
    }

    public void setVillageList(VillageDataList[] villageList) {
        this.villageList = villageList;
    }
}
