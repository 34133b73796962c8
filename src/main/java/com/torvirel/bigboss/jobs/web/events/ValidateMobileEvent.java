/*
 * Holds a status, a msg and the data as a string, and all three can be both read and written.
 */
package com.torvirel.bigboss.jobs.web.events;

/**
 * data is the JSON text of the response's data object.
 */
public class ValidateMobileEvent {

    private String status;

    private String msg;

    /**
     * Being plain text, this must be parsed by the reader before its fields can be used, and it is
     * null until set.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
