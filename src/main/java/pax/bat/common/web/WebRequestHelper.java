/*
 * Sends a JSON request body through Volley and turns the reply into an object of the given class
 * with Gson. The caller's task id travels with the request so the listener can tell which call a
 * result or error belongs to. Both success and failure go to the listener's id-carrying callbacks
 * rather than to the plain Volley listener methods.
 */
package pax.bat.common.web;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
class WebRequestHelper<T> extends JsonRequest<T> {
    private Map<String, String> headers;
    private WebResponseListener<T> webResponseListener;
    private Class<T> clazz;
    private int taskId;

    /**
     * requestJson must be non-null, since its string form becomes the request body; the listener
     * is also handed to the base class as both the success and error listener.
     */
    WebRequestHelper(int method, String url, Map<String, String> headers, JSONObject requestJson,
                     WebResponseListener<T> webResponseListener, Class<T> clazz, int taskId) {

        super(method, url, requestJson.toString(), webResponseListener, webResponseListener);
        this.headers = headers;
        this.webResponseListener = webResponseListener;
        this.clazz = clazz;
        this.taskId = taskId;
        Log.i("WS_REQUEST", new Gson().toJson(requestJson));

        //Set retry policy for the future request
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Passing null keeps the base class's headers; any non-null map, even an empty one,
        // replaces them.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String json;
        try {
            // The charset comes from the Content-Type header, with Volley's default charset when
            // none is given.
            json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i("WS_RESPONSE", json);
            return Response.success(
                    new Gson().fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Overridden so the result reaches onWebRequestResponse along with taskId.
        webResponseListener.onWebRequestResponse(response, taskId);
    }

    @Override
    public void deliverError(VolleyError error) {
        webResponseListener.onWebRequestError(error, taskId);
    }

    interface WebResponseListener<T> extends Response.Listener<T>, Response.ErrorListener {
        void onWebRequestResponse(T response, int taskId);

        void onWebRequestError(VolleyError error, int taskId);
    }

}
