package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.OderDetailsDataList;

/**
 * Holds a status string, a message and an array of OderDetailsDataList entries. status and the
 * array can be read back, while message can only be written.
 */
public class OrderPartDetailsEvent {

    private String status;

    private String message;

    /**
     * Null until setOrderDetailsList runs, so callers must check it before iterating.
     */
    private OderDetailsDataList[] orderDetailsList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OderDetailsDataList[] getOrderDetailsList() {
        return orderDetailsList;
    }

    public void setOrderDetailsList(OderDetailsDataList[] orderDetailsList) {
        this.orderDetailsList = orderDetailsList;
    }
}
