/*
 * Holds the result of a tehsil lookup: a status text, a message and the tehsils found, as
 * TehsilDataList entries that each carry a code and a name.
 */
package com.torvirel.bigboss.jobs.web.events.locationevent;

import com.torvirel.bigboss.models.locationresponse.TehsilDataList;

public class TehsilEvent {

    private String status;

    private String message;

    /**
     * The setter stores the array it is given; the field stays null until setTehsilList runs.
     */
    private TehsilDataList[] tehsilList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TehsilDataList[] getTehsilList() {
        return tehsilList;
    }

    public void setTehsilList(TehsilDataList[] tehsilList) {
        this.tehsilList = tehsilList;
    }
}
