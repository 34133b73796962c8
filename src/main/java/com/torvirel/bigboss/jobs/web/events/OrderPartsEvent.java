package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.AllOrders;

/**
 * Holds a status string, a message and one AllOrders object, and each of these can be both read
 * and written.
 */
public class OrderPartsEvent {

    private String status;

    private String message;

    /**
     * orderList holds a single AllOrders object, not an array, and it stays null until
     * setOrderList is called.
     */
    private AllOrders orderList;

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

    public AllOrders getOrderList() {
        return orderList;
    }

    public void setOrderList(AllOrders orderList) {
        this.orderList = orderList;
    }
}
