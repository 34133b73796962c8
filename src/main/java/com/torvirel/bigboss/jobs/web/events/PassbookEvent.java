package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.Passbook;

/**
 * Holds a status string, a msg string and an array of Passbook entries. status and the array can
 * be read back, while msg can only be written.
 */
public class PassbookEvent {

    private String status;

    private String msg;

    /**
     * Null until setDataList is called.
     */
    private Passbook[] dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Passbook[] getDataList() {
        return dataList;
    }

    public void setDataList(Passbook[] dataList) {
        this.dataList = dataList;
    }
}
