package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Tractor;

/**
 * Holds a status string, a msg string and an array of Tractor entries. status and the array can be
 * read back, while msg can only be written.
 */
public class TractorDetailsEvent {

    private String status;

    private String msg;

    /**
     * Null until setDataList is called.
     */
    private Tractor[] dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Tractor[] getDataList() {
        return dataList;
    }

    public void setDataList(Tractor[] dataList) {
        this.dataList = dataList;
    }
}
