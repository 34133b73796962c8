package com.torvirel.bigboss.jobs.web.events;

/**
 * Holds a status string and two separate text fields, message and msg.
 */
public class RedeemGiftEvent {

    private String status;

    private String message;

    /**
     * msg is separate from message, so a value set through one is never seen through the other,
     * and msg has no getter.
     */
    private String msg;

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

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
