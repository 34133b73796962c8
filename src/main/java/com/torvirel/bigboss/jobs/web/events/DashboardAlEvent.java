package com.torvirel.bigboss.jobs.web.events;

import com.torvirel.bigboss.models.DashboardAlDetails;

/**
 * Holds a status string, a msg string and one DashboardAlDetails object. status and the details
 * can be read back, while msg can only be written.
 */
public class DashboardAlEvent {

    private String status;

    private String msg;

    /**
     * Null until setDashboardAlDetails runs, so callers must check it before use.
     */
    private DashboardAlDetails dashboardAlDetails;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DashboardAlDetails getDashboardAlDetails() {
        return dashboardAlDetails;
    }

    public void setDashboardAlDetails(DashboardAlDetails dashboardAlDetails) {
        this.dashboardAlDetails = dashboardAlDetails;
    }
}
