/*
 * Callback pair carrying the raw response text plus the request code, so one listener can tell
 * replies apart.
 */
package com.torvirel.bigboss.jobs.util;

public interface WebResponseListener {
    void onSuccess(String apiResponse, int requestCode);

    void onFailure(String apiResponse, int requestCode);
}
