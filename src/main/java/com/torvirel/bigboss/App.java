/*
 * Holds process-wide objects as statics: the context, event bus and preference helper set in
 * onCreate, a request queue built on first use, and a shared list of selected parts. The getters
 * return these fields directly, so callers before onCreate get null.
 */
package com.torvirel.bigboss;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.squareup.otto.Bus;
import com.torvirel.bigboss.jobs.helpers.PreferenceHelper;
import com.torvirel.bigboss.models.Parts;

import java.util.ArrayList;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class App extends Application {

    public static Context sContext;
    public static ArrayList<Parts> selectedPartsList = new ArrayList<>();

    private static RequestQueue sRequestQueue;
    private static Bus sEventBus;
    private static PreferenceHelper sPrefHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sEventBus = new Bus();
        sPrefHelper = new PreferenceHelper(sContext);
    }

    /**
     * One queue for the whole app. When the system property "bigboss.server" names a base URL
     * (scheme, host and port), every request goes there instead of the host written in its URL.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            HurlStack stack = new HurlStack(url -> {
                String server = System.getProperty("bigboss.server");
                return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
            });
            // With NoCache every request goes to the network; start launches the queue's
            // dispatcher threads once for the life of the process.
            sRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(stack));
            sRequestQueue.start();
        }
        return sRequestQueue;
    }

    public static Bus getEventBus() {
        return sEventBus;
    }

    public static PreferenceHelper getPrefHelperInstance() {
        return sPrefHelper;
    }

    public static void setCustomFont() {
        // Takes effect only after this is called; R.attr.fontPath lets a view name its own font
        // file instead of the default.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
    }
}
