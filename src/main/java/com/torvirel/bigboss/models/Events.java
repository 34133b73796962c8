/*
 * Event entry with name, start and nomination text. Only the nomination can be changed after
 * reading, because name and start date have no setters.
 */
package com.torvirel.bigboss.models;

/**
 * eventFromDate is the start as epoch seconds in text.
 */
public class Events {

    private String eventName;

    /**
     * Text, so any date arithmetic first needs parsing by the reader.
     */
    private String eventFromDate;

    private String eventNomination;

    public String getEventName() {
        return eventName;
    }

    public String getEventFromDate() {
        return eventFromDate;
    }

    public String getEventNomination() {
        return eventNomination;
    }

    public void setEventNomination(String eventNomination) {
        this.eventNomination = eventNomination;
    }
}
