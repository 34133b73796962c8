package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Gift;

/**
 * Holds a status string, a msg string and an array of Gift entries. status and the array can be
 * read back, while msg can only be written.
 */
public class GiftsEvent {

    private String status;

    private String msg;

    /**
     * Null until setDataList is called.
     */
    private Gift[] dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Gift[] getDataList() {
        return dataList;
    }

    public void setDataList(Gift[] dataList) {
        this.dataList = dataList;
    }
}
