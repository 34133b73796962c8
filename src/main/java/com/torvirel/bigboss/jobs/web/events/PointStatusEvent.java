package com.torvirel.bigboss.jobs.web.events;

/**
 * dataList is the JSON text of the response's data array.
 */
public class PointStatusEvent {

    /**
     * Holds a status, a msg and the data as a string, and all three can be both read and written.
     */
    private String status;

    private String msg;

    /**
     * Being plain text, this must be parsed by the reader before use, and it is null until it is
     * set.
     */
    private String dataList;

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

    public String getDataList() {
        return dataList;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }
}
