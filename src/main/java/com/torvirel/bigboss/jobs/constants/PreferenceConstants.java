/*
 * PREF_NAME names the preferences store and the other values are keys within it; several keys,
 * such as "state_code", repeat column names from DatabaseConstants, and they match only as
 * strings.
 */
package com.torvirel.bigboss.jobs.constants;

public interface PreferenceConstants {

    String PREF_NAME = "BigBoss";
    String FIRSTTIME = "first_time";
    String MOBILE_NUMBER = "mobile";
    String NAME = "tm_name";
    String TOKEN = "fcm_token";
    String TMID = "tmId";
    String PROFILE_IMAGE = "profile_image";
    String GARAGE_IMAGE = "garage_image";
    String STATE_CODE = "state_code";
    String DISTRICT_CODE = "district_code";
    String TEHSIL_CODE = "tehsil_code";
    String VILLAGE_CODE = "village_code";
    String STATE_NAME = "state_name";
    String DISTRICT_NAME = "district_name";
    String TEHSIL_NAME = "tehsil_name";
    String VILLAGE_NAME = "village_name";
    String NOTIFICATION_PREF = "NOTIFICATION";
    String STATUS = "status";
    String TIER = "tier";
    String LOGIN_STATUS = "login_status";

}
