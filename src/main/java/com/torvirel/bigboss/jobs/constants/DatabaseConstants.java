/*
 * Names of local tables and their columns, so that the statements creating a table and those
 * querying it spell every name the same way.
 */
package com.torvirel.bigboss.jobs.constants;

public interface DatabaseConstants {

    /**
     * The table names follow no single case style; "Tractor_model_table" starts with a capital
     * letter while the other names are lowercase.
     */
    String DB_NOTIFICATION_TABLE = "notifications";
    String DB_TABLE_STATE = "state_table";
    String DB_TABLE_VILLAGE_TEHSIL = "village_tehsil_table";
    String DB_TABLE_TRACTORMODEL = "Tractor_model_table";

    /**
     * Column names; DB_STATUS carries no table prefix in its value, unlike the notification_
     * columns.
     */
    String DB_NOTIFICATION_TITLE = "notification_title";
    String DB_NOTIFICATION_BODY = "notification_body";
    String DB_NOTIFICATION_TIMESTAMP = "notification_timestamp";
    String DB_STATUS = "status";
    String DB_STATE_CODE = "state_code";
    String DB_STATE_NAME = "state_name";
    String DB_TEHSIL_CODE = "tehsil_code";
    String DB_VILLAGE_CODE = "village_code";
    String DB_VILLAGE_NAME = "village_name";
    String DB_TEHSIL_NAME = "tehsil_name";
    String DB_DEALER_CODE = "dealer_code";
    String DB_TRACTOR_CODE = "tractor_code";
    String DB_TRACTOR_MODEL = "tractor_model";
}
