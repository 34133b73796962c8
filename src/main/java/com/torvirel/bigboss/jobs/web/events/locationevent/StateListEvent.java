/*
 * Holds the result of a state lookup: a status text, a message and the states found, as
 * StateDataList entries that each carry a code and a name.
 */
package com.torvirel.bigboss.jobs.web.events.locationevent;

import com.torvirel.bigboss.models.locationresponse.StateDataList;

public class StateListEvent {

    private String status;

    private String message;

    /**
     * The setter stores the array it is given; the field stays null until setStateList runs.
     */
    private StateDataList[] stateList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StateDataList[] getStateList() {
        return stateList;
    }

    public void setStateList(StateDataList[] stateList) {
        this.stateList = stateList;
    }
}
