package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.videomodule.VideoResult;

/**
 * Holds an integer status, a message and one VideoResult object, and each of these can be both
 * read and written.
 */
public class FAQVideoEvent {

    private int status;

    private String message;

    /**
     * Null until setVideoResult is called, so callers must check it before use.
     */
    private VideoResult videoResult;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VideoResult getVideoResult() {
        return videoResult;
    }

    public void setVideoResult(VideoResult videoResult) {
        this.videoResult = videoResult;
    }
}
