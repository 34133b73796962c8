/*
 * Wraps the app's private preference file named by PreferenceConstants.PREF_NAME. It reads strings
 * and booleans with a default supplied by the caller, and writes them back one key at a time.
 */
package com.torvirel.bigboss.jobs.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvirel.bigboss.jobs.constants.PreferenceConstants;

public class PreferenceHelper {

    private final SharedPreferences mPreferences;

    public PreferenceHelper(Context context) {
        mPreferences = context.getSharedPreferences(PreferenceConstants.PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once, so a following getString sees the new value,
     * but it writes to disk in the background.
     */
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
