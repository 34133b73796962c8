package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.OrderPrintDetailsData;

/**
 * Holds a status string, a message and one OrderPrintDetailsData object. status and the data can
 * be read back, while message can only be written.
 */
public class OrderPrintDetailsEvent {

    private String status;

    private String message;

    /**
     * Null until setOrderPrintDetailsData is called, so callers must check it before reading its
     * fields.
     */
    private OrderPrintDetailsData orderPrintDetailsData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderPrintDetailsData getOrderPrintDetailsData() {
        return orderPrintDetailsData;
    }

    public void setOrderPrintDetailsData(OrderPrintDetailsData orderPrintDetailsData) {
        this.orderPrintDetailsData = orderPrintDetailsData;
    }
}
