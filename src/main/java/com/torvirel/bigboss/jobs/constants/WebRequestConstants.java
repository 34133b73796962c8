/*
 * Keeps the points chart rules request endpoint in one shared constant.
 */
package com.torvirel.bigboss.jobs.constants;

public interface WebRequestConstants {

    String METHOD_POINTS_CHART_RULES = "https://api.dealerportal.example/bigboss/redemption/pointschartrules";
}
