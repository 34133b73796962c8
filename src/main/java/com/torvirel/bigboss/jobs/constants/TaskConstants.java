/*
 * Integer ids, one for each web service call, numbered from 1 to 44 with no gaps and no repeats;
 * an id picks out exactly one call only while the ids stay unique, so a new call should take 45.
 */
package com.torvirel.bigboss.jobs.constants;

public interface TaskConstants {

    int WS_AUTHENTICATE_USER = 1;
    int WS_GET_PART_DETAILS = 2;
    int WS_GET_ALL_PART_ORDERS = 3;
    int WS_VIEW_PROFILE = 4;
    int WS_UPDATE_PROFILE = 5;
    int WS_ALL_JOBS = 6;
    int WS_PASSBOOK = 7;
    int WS_GIFTS = 8;
    int WS_REDEEM_GIFT = 9;
    int WS_POINT_STATUS = 10;
    int WS_SEND_OTP = 11;
    int WS_RESEND_OTP = 12;
    int WS_VERIFY_OTP = 13;
    int WS_POINT_CHART = 14;
    int WS_REDEMPTION_HISTORY = 15;
    int WS_VALIDATE_MOBILE = 16;
    int WS_UPDATE_PROFILE_IMAGE = 17;
    int WS_UPDATE_GARAGE_IMAGE = 18;
    int WS_TRACTOR_DETAILS = 19;
    int WS_ADD_JOB = 20;
    int WS_GET_SCHEMES = 21;
    int WS_GET_ENQUIRIES = 22;
    int WS_ORDER_SPARE_PARTS = 23;
    int WS_CHANGE_PHONE = 24;
    int WS_NOTIFICATION_LIST = 25;
    int WS_ORDER_DETAILS = 26;
    int WS_GET_VILLAGE = 27;
    int WS_GET_TRACTOR_MODELS = 28;
    int WS_ADD_ENQUIRY = 29;
    int WS_UPDATE_FIREBASE_TOKEN = 30;
    int WS_GET_DASHBOARD_AL_DETAILS = 31;
    int WS_GET_LIST_ALL_INVOICES = 32;
    int WS_GET_ORDER_PRINT_DETAILS = 33;
    int WS_GET_NOTIFICATION = 34;
    int WS_GET_APPLICATION = 35;
    int WS_GET_MODULE = 36;
    int WS_GET_SUB_MODULE = 37;
    int WS_GET_LANGUAGE = 38;
    int WS_GET_FAQ_VIDEO = 39;
    int WS_GET_STATE = 40;
    int WS_GET_DISTRICT = 41;
    int WS_GET_TEHSIL = 42;
    /**
     * Uses its own id, separate from WS_ADD_ENQUIRY (29), so the two calls can be told apart by
     * id.
     */
    int WS_ADD_ENQUIRY_REVISED = 43;
    int WS_GET_OIL_PART_LIST = 44;

}
