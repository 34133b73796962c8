package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.videomodule.LanguageResult;

/**
 * Holds an integer status, a message and an array of LanguageResult entries, and each of these can
 * be both read and written.
 */
public class FAQLanguageEvent {

    /**
     * As an int, status reads as 0 when it has never been set, rather than null.
     */
    private int status;

    private String message;

    /**
     * Null until setLanguageResults runs, so callers must check it before iterating.
     */
    private LanguageResult[] languageResults;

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

    public LanguageResult[] getLanguageResults() {
        return languageResults;
    }

    public void setLanguageResults(LanguageResult[] languageResults) {
        this.languageResults = languageResults;
    }
}
