package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.AllOrders;

/**
 * Holds a status string, a msg string and an array of AllOrders. status and the array can be read
 * back, while msg can only be written.
 */
public class AllPartsOrderEvent {

    private String status;

    private String msg;

    /**
     * Null until setDataList is called, so callers must check it before iterating.
     */
    private AllOrders[] dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AllOrders[] getDataList() {
        return dataList;
    }

    public void setDataList(AllOrders[] dataList) {
        this.dataList = dataList;
    }
}
