package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.AllTractors;

/**
 * Holds a status string, a msg string and an array of AllTractors. status and the array can be
 * read back, while msg can only be written.
 */
public class AllTractorModelsEvent {

    private String status;

    private String msg;

    /**
     * Null until setDataList is called, so callers must check it before iterating.
     */
    private AllTractors[] dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AllTractors[] getDataList() {
        return dataList;
    }

    public void setDataList(AllTractors[] dataList) {
        this.dataList = dataList;
    }
}
