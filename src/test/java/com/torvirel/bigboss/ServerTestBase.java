package com.torvirel.bigboss;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvirel.bigboss.views.activities.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Starts the backend stand-in before each test; starts MainActivity and lets the main looper run. */
public abstract class ServerTestBase {

    protected BackendServer server;

    /** The MainActivity started last. */
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        server.start();
    }

    /**
     * Creates the manifest's content providers (e.g. Picasso's), as the device does at app start.
     * FileProvider keeps the roots it resolved in a static cache, which would point at an earlier
     * test's directories, so that cache is emptied first.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (ProviderInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for that many seconds of clock time. */
    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets a screen change (UIHelper animates it) finish. */
    protected static void settle() {
        idle(1);
    }

    /** Starts MainActivity (with the intent, if any) and waits past the 3 s splash. */
    protected MainActivity start(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(4);
        return activity;
    }

    /** Stores a logged-in mechanic; no mobile is stored when it is null. */
    protected static void storeLogin(String tmId, String mobile) {
        App.getPrefHelperInstance().putBoolean("status", true);
        App.getPrefHelperInstance().putString("tmId", tmId);
        if (mobile != null) {
            App.getPrefHelperInstance().putString("mobile", mobile);
        }
    }

    /** Starts a logged-in mechanic who saw the dashboard's first-run tutorial on an earlier run. */
    protected MainActivity startLoggedIn(String tmId, String mobile) {
        storeLogin(tmId, mobile);
        App.sContext.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("sequence_fired_1", true).commit();
        return start(null);
    }

    /** The fragment shown in the activity's container. */
    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a view and lets the screen change finish. */
    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    protected void tap(int id) {
        tap(activity.findViewById(id));
    }

    protected void back() {
        activity.onBackPressed();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A member of a JSON object as a string, null when missing or null. */
    protected static String field(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** The code of the latest "SMS" the Auth stand-in sent. */
    protected static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.replaceAll(".*: (\\d{6}) is your verification code.*", "$1");
    }
}
