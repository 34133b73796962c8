package com.torvirel.bigboss.jobs.web.events;

/**
 * data is the response's payload as received, before it is read into a Profile.
 */
public class ViewProfileEvent {

    private String status;

    private String msg;

    private Object data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
