/*
 * Turns login, screen view and order data into one log line per event. Each public method copies
 * fields of its model into an insertion-ordered map under parameter keys and passes that map with
 * an event name to logEvent. Nothing is sent elsewhere; the output goes only to the Android log
 * under one tag.
 */
package com.torvirel.bigboss.jobs.helpers;

import android.util.Log;

import com.torvirel.bigboss.jobs.constants.AnalyticsConstant.AnalyticEvents;
import com.torvirel.bigboss.jobs.constants.AnalyticsConstant.AnalyticsEventParams;
import com.torvirel.bigboss.models.LoginEventData;
import com.torvirel.bigboss.models.PlaceOrderData;
import com.torvirel.bigboss.models.ScreenEventData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records analytics events, each an event name with its parameters, in the log.
 */
public class AnalyticsEventsHelper {

    private static final String TAG = "Analytics";

    public void logAuthEvent(LoginEventData loginEventData) {
        // LinkedHashMap keeps put order, so parameters appear in the log in the order written
        // here; a null model throws NullPointerException at the first getter.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(AnalyticsEventParams.LOGIN_ID, loginEventData.getTmId());
        params.put(AnalyticsEventParams.LOGIN_DATE, loginEventData.getDate());
        params.put(AnalyticsEventParams.LOGIN_TIME, loginEventData.getTime());
        logEvent(AnalyticEvents.APP_LOGIN, params);
    }

    public void logScreenEvent(ScreenEventData screenEventData) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(AnalyticsEventParams.SCREEN_NAME, screenEventData.getScreenName());
        params.put(AnalyticsEventParams.TM_ID, screenEventData.getTmId());
        params.put(AnalyticsEventParams.VISIT_DATE, screenEventData.getDate());
        params.put(AnalyticsEventParams.VISIT_TIME, screenEventData.getTime());
        logEvent(AnalyticEvents.APP_SCREEN_VIEW, params);
    }

    public void logOrderEvent(PlaceOrderData placeOrderData) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(AnalyticsEventParams.TM_ID, placeOrderData.getTmId());
        params.put(AnalyticsEventParams.ORDER_NUMBER, placeOrderData.getOrderNumber());
        // The amount is turned into text with String.valueOf because the map holds strings only.
        params.put(AnalyticsEventParams.ORDER_AMOUNT, String.valueOf(placeOrderData.getAmount()));
        params.put(AnalyticsEventParams.NUMBER_OF_PARTS, placeOrderData.getNumberOfParts());
        params.put(AnalyticsEventParams.ORDER_DATE, placeOrderData.getDate());
        params.put(AnalyticsEventParams.ORDER_TIME, placeOrderData.getTime());
        logEvent(AnalyticEvents.APP_PLACE_ORDER, params);
    }

    private void logEvent(String eventName, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(eventName);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each entry adds a space and key=value, so event E with a→1 and b→2 gives "E a=1
            // b=2"; a null value appears as null.
            builder.append(' ').append(param.getKey()).append('=').append(param.getValue());
        }
        Log.i(TAG, builder.toString());
    }
}
