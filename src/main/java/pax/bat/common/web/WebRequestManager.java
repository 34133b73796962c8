/*
 * Builds and queues one Volley request per call and passes its outcome to a WebProcessListener
 * keyed by the caller's task id. Each request has caching turned off and the queue's cache is
 * emptied before it is added. A null parsed body is reported as a failure rather than a success.
 */
package pax.bat.common.web;

import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class WebRequestManager implements WebRequestHelper.WebResponseListener {
    private WebProcessListener mWebProcessListener;

    public WebRequestManager(WebProcessListener webProcessListener) {
        mWebProcessListener = webProcessListener;
    }

    // The target class is taken as a raw Class, so the parsed object reaches the listener only as
    // Object and the caller must cast it.
    @SuppressWarnings("unchecked")
    public void makeRequest(
            RequestQueue requestQueue, int method, int taskId, String url,
            Map<String, String> headerMap, JSONObject jsonParams, Class classToBeCasted) {
        WebRequestHelper helper;
        Log.i("URL:", url);
        if (jsonParams != null)
            Log.i("JsonobjectParams:", jsonParams.toString());
        // Null parameters are replaced by an empty JSONObject, so the body sent is "{}".
        helper = new WebRequestHelper(method, url, headerMap, jsonParams == null ? new JSONObject() : jsonParams, this, classToBeCasted, taskId);
        helper.setShouldCache(false);

        // Clearing the shared cache before adding affects every request on this queue, not only
        // this one.
        requestQueue.getCache().clear();
        requestQueue.add(helper);
    }

    // Results arrive through onWebRequestResponse / onWebRequestError instead.
    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onWebRequestResponse(Object response, int taskId) {
        // Gson returns null for an empty body, so a reply with no content ends up here as a
        // failure.
        if (response != null) {
            mWebProcessListener.onWebProcessSuccess(taskId, response);
        } else {
            mWebProcessListener.onWebProcessFailed("No response from server", taskId);
        }
    }

    @Override
    public void onWebRequestError(VolleyError error, int taskId) {
        mWebProcessListener.onWebProcessFailed(error.getMessage(), taskId);
    }


    public interface WebProcessListener {
        void onWebProcessSuccess(int taskID, Object response);

        void onWebProcessFailed(String errorMessage, int taskID);

    }

}
