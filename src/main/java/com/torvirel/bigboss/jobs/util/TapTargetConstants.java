package com.torvirel.bigboss.jobs.util;

/**
 * Preference keys recording whether a screen's tutorial has been shown ("yes"/"no").
 */
public interface TapTargetConstants {
    String DASHBOARD = "tap_target_dashboard";
}
