package com.torvirel.bigboss.jobs.constants;

public class DataAttributes {

    /**
     * The balance points shown on the dashboard, kept for the gift redemption request.
     */
    public static long avaiblePoints;
}
