package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.GiftHistory;

/**
 * Holds a status string, a msg string and an array of GiftHistory entries. status and the array
 * can be read back, while msg can only be written.
 */
public class RedemptionHistoryEvent {

    private String status;

    private String msg;

    /**
     * Null until setDataList is called.
     */
    private GiftHistory[] dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GiftHistory[] getDataList() {
        return dataList;
    }

    public void setDataList(GiftHistory[] dataList) {
        this.dataList = dataList;
    }
}
