/*
 * Groups the string names used for analytics: screen names, event parameter keys and event names,
 * each in its own nested interface whose fields are implicitly public static final.
 */
package com.torvirel.bigboss.jobs.constants;

public class AnalyticsConstant {

    public interface ScreenName {
        String LOGIN_SCREEN = "LoginScreen";
        String HOME_SCREEN = "HomeScreen";
        String PLACE_ORDER_SCREEN = "PlaceOrderScreen";
    }

    public interface AnalyticsEventParams {
        /**
         * The values use snake_case while the ScreenName values use CamelCase, so a key typed by
         * hand instead of through these constants is easy to get wrong.
         */
        String SCREEN_NAME = "screen_name";
        String LOGIN_DATE = "login_date";
        String LOGIN_TIME = "login_time";
        String LOGIN_ID = "login_id";
        String TM_ID = "tm_id";
        String VISIT_TIME = "visit_time";
        String VISIT_DATE = "visit_date";
        String NUMBER_OF_PARTS = "number_of_parts";
        String ORDER_AMOUNT = "order_amount";
        String ORDER_DATE = "order_date";
        String ORDER_TIME = "order_time";
        String ORDER_NUMBER = "order_number";
    }

    public interface AnalyticEvents {
        String APP_LOGIN = "app_login";
        String APP_SCREEN_VIEW = "app_screen_view";
        String APP_PLACE_ORDER = "app_place_order";
    }

}
