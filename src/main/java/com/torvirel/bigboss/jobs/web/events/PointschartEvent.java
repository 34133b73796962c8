package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Points;

/**
 * Holds a status string, a msg string and an array of Points entries, and all three can be both
 * read and written.
 */
public class PointschartEvent {

    private String status;

    private String msg;

    /**
     * Null, not empty, until setDataList runs, so callers must check it before iterating.
     */
    private Points[] dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Points[] getDataList() {
        return dataList;
    }

    public void setDataList(Points[] dataList) {
        this.dataList = dataList;
    }
}
