package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Village;

public class VillageListEvent {

    private String status;

    private String message;

    private Village[] villageList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Village[] getVillageList() {
        return villageList;
    }

    public void setVillageList(Village[] villageList) {
        this.villageList = villageList;
    }
}
