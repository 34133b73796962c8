package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.AllInvoicesDataList;

/**
 * Holds a status string, a message and an array of AllInvoicesDataList entries.
 */
public class AllInvoicesEvent {

    private String status;

    private String message;

    /**
     * The array stays null, not empty, until setInvoicesDataList runs.
     */
    private AllInvoicesDataList[] invoicesDataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * message can be written but has no getter here, so readers see only status and the list.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public AllInvoicesDataList[] getInvoicesDataList() {
        return invoicesDataList;
    }

    public void setInvoicesDataList(AllInvoicesDataList[] invoicesDataList) {
        this.invoicesDataList = invoicesDataList;
    }
}
