package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Village;

/**
 * Holds a status string and an array of Village entries, each with a getter and a setter, and has
 * no message field.
 */
public class VillageListEvent {

    private String status;

    /**
     * Null until setVillageList is called, so callers must check it before iterating.
     */
    private Village[] villageList;

    public String getStatus() {
        return status;
    }

    public Village[] getVillageList() {
        return villageList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVillageList(Village[] villageList) {
        this.villageList = villageList;
    }
}
