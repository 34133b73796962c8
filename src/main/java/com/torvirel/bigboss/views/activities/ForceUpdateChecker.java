/*
 * Callers chain with(context).onUpdateNeeded(listener).check(); the Builder then makes a
 * ForceUpdateChecker and runs its check at once, so neither object is kept. check reads three keys
 * from the FirebaseRemoteConfig singleton, takes the installed versionName from PackageManager,
 * and compares the two with compareVersions. All of this runs synchronously on the calling thread,
 * including the listener call.
 */
package com.torvirel.bigboss.views.activities;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Compares the app's versionName with the version that Remote Config demands and tells the
 * listener when the app must be updated.
 */
public class ForceUpdateChecker {

    /**
     * Remote Config keys; values must exist on the server or as in-app defaults under exactly
     * these names for check to see them.
     */
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    private final Context mContext;
    private final OnUpdateNeededListener mOnUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    /**
     * Entry point for the chained form; the listener stays unset until onUpdateNeeded is called on
     * the returned Builder.
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        mContext = context;
        mOnUpdateNeededListener = onUpdateNeededListener;
    }

    /**
     * Calls onUpdateNeeded with the store URL when an update is required and the required version
     * is higher than the installed one.
     */
    public void check() {
        // No fetch or activate happens here, so only values already active in the singleton are
        // seen.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With no value for this key, getBoolean yields false and check ends without calling the
        // listener.
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String requiredVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);
            // Strictly greater, so an equal version, such as "2.4" required against "2.4.0"
            // installed, compares as 0 and calls nothing.
            if (compareVersions(requiredVersion, getAppVersion()) > 0) {
                mOnUpdateNeededListener.onUpdateNeeded(updateUrl);
            }
        }
    }

    private String getAppVersion() {
        try {
            // Flag 0 asks for no extra package details; only versionName is needed.
            return mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. "3.10" is above "3.4"; a missing part
     * counts as 0.
     */
    private static int compareVersions(String first, String second) {
        // split takes a regex, so the dot is escaped; an unescaped "." would match every character
        // and leave no parts.
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        // Runs to the longer array's length, so trailing parts of the longer version still take
        // part in the comparison.
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            // Each part goes through Integer.parseInt, so both strings may hold only digits
            // separated by dots.
            int a = i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0;
            int b = i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0;
            if (a != b) {
                // Returns on the first differing part: "4.0.1" against "3.9.9" gives compare(4, 3)
                // > 0 and the later parts are never read.
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    public static class Builder {

        private final Context mContext;
        private OnUpdateNeededListener mOnUpdateNeededListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Returns this so calls can be chained; call it before check so the checker has a listener
         * to notify.
         */
        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            mOnUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        /**
         * Builds a fresh checker on each call, so check can be repeated once new config values are
         * active.
         */
        public void check() {
            new ForceUpdateChecker(mContext, mOnUpdateNeededListener).check();
        }
    }
}
