/*
 * Holds string codes, API names and an app id, plus one static helper that hides the soft keyboard
 * in an activity.
 */
package com.torvirel.bigboss.jobs.constants;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppConstant {

    /**
     * These codes are strings with leading zeros, such as "001", so they must be compared as
     * strings; parsing them as ints would reduce "001" to 1.
     */
    public static final String FIRST_TIME_BUYER = "001";
    public static final String ADDITIONAL_NEW = "002";
    public static final String EXCHANGE = "003";
    public static final String API_LOST_TO_COMPETITION = "E";
    public static final String API_MAHINDRA_DELIVERED = "M";

    public static final int BIGBOSS_APP_ID =9;
    public static final String APP_API_NAME = "get_apps";
    public static final String MODULE_API_NAME = "get_modules";
    public static final String SUB_MODULE_API_NAME = "get_sub_modules";

    /**
     * Uses the window token of the currently focused view; activity must not be null, because
     * getSystemService is called on it first.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        // Nothing focused means no keyboard to hide
        if (focusedView == null) {
            return;
        }
        // A flags value of 0 hides the keyboard without the HIDE_IMPLICIT_ONLY restriction.
        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

}
