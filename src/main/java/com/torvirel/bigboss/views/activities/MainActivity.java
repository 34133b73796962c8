/*
 * Hosts the app's fragments in one container and sets up app-wide services at start.
 * attachBaseContext wraps the context with the saved locale and the view pump before anything
 * else, then onCreate restores state, sets up the toolbar, shows the splash, starts a remote
 * config fetch that can raise a blocking update dialog, stores the messaging token and listens for
 * local "show_alerter" broadcasts that turn into snackbars. State saving bypasses the system
 * bundle: onSaveInstanceState pushes a copy into SavedInstanceFragment and empties the outgoing
 * bundle, and onCreate pops it back. Back presses close the drawer, then walk the back stack with
 * an order-cart case, then need a second press within three seconds to leave.
 */
package com.torvirel.bigboss.views.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.PaxContextWrapper;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.jobs.util.AlerterInterface;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.models.AlerterPojo;
import com.torvirel.bigboss.views.fragments.DashboardFragment;
import com.torvirel.bigboss.views.fragments.OrderPartsFragment;
import com.torvirel.bigboss.views.fragments.SavedInstanceFragment;
import com.torvirel.bigboss.views.fragments.SplashFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pax.bat.common.helper.UIHelper;

/**
 * Acts as the AlerterInterface target for showAlerter and as the listener ForceUpdateChecker calls
 * when an update is needed.
 */
public class MainActivity extends AppCompatActivity implements AlerterInterface, ForceUpdateChecker.OnUpdateNeededListener {


    private Utility utility;

    private DBManager databaseHelper;

    SharedPreferences fcmPrefrence;

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private static boolean flag;
    private LocalBroadcastManager localBroadcastManager;
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Static, so it is shared across instances; when true and the cart has parts, onBackPressed
     * relaunches the order parts screen instead of popping.
     */
    public static boolean isOrderFragmentLoaded = false ;

    /**
     * True when App.selectedPartsList holds at least one entry; an empty list lets back pop
     * normally even on the order screen.
     */
    public static boolean isOrderCartLoaded() {
        return !App.selectedPartsList.isEmpty();
    }



    private void setFirebaseRemoteConfig() {

        // Firebase is initialised before getInstance so the remote config call has an app to bind
        // to.
        FirebaseApp.initializeApp(getApplicationContext());

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        try {
            Map<String, Object> defaultsMap = new HashMap<String, Object>();
            // These defaults apply until fetched values are activated, so with no fetch the update
            // flag stays false and no dialog appears.
            defaultsMap.put("force_update_required", false);
            defaultsMap.put("force_update_current_version", "3.4");
            // The store link is built from the running package name, so it follows whatever
            // application id this build has.
            defaultsMap.put("force_update_store_url", "https://play.google.com/store/apps/details?id="+ getPackageName());
            remoteConfig.setDefaultsAsync(defaultsMap);
            // A zero cache expiration makes each start go to the server; on failure nothing is
            // activated and no update check runs.
            remoteConfig.fetch(0).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    ForceUpdateChecker.with(MainActivity.this).onUpdateNeeded(MainActivity.this).check();
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Created here rather than in onCreate because this runs first, so showAlerter always
        // finds it set.
        utility = new Utility();
        String langCode;
        // Falls back to "en" when no locale has been saved yet.
        langCode =  App.getPrefHelperInstance().getString("locale", "en");
        Context localized = PaxContextWrapper.wrap(newBase, new Locale(langCode));

        if(langCode.equals("en"))
            App.setCustomFont();
        else
            App.setCustomFont();

        // The locale wrapper sits inside the view pump wrapper, so inflated views see both the
        // chosen language and the custom font setup.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(localized));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The system's bundle is ignored; the state passed to super is whatever
        // onSaveInstanceState last pushed into SavedInstanceFragment.
        super.onCreate(SavedInstanceFragment.getInstance(getFragmentManager()).popData());
        setContentView(R.layout.activity_main);
        // The toolbar must be the support action bar before fragments start, because
        // setActionbarTitle relies on getSupportActionBar being non-null.
        initToolbar();
        launchSplash();
        setFirebaseRemoteConfig();
        retrieveCurrentFCMToken();

        FirebaseMessaging.getInstance().subscribeToTopic("general");

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Paired with the unregister call in onDestroy, so the receiver lives exactly as long as
        // the activity.
        localBroadcastManager.registerReceiver(alerterReceiver, new IntentFilter("show_alerter"));

        databaseHelper = new DBManager(this);


    }

    int code = 49374;


    private void retrieveCurrentFCMToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("FCM_TOKEN_MainActivity", "Fetching FCM registration token failed", task.getException());
            } else {
                // Get new FCM registration token
                String fcmToken = task.getResult();
                // The token is stored under "fcm_token"; the log line prints only its length, not
                // the token itself.
                App.getPrefHelperInstance().putString("fcm_token", fcmToken);
                Log.d("FCM_TOKEN_MainActivity", "" + App.getPrefHelperInstance().getString("fcm_token", "null").length());
            }
        });
    }

    private BroadcastReceiver alerterReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Senders must use this exact extra key; the snackbar is anchored to the rl_main view
            // of the current layout.
            String message = intent.getStringExtra("messege");
            Snackbar.make(findViewById(R.id.rl_main), message, Snackbar.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        flag = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(alerterReceiver);
    }

    @Override
    public void onBackPressed() {
        // isDrawerOpen reports an int, and 1 means open; any other value falls through to back
        // stack handling.
        if (DashboardFragment.isDrawerOpen() == 1) {
            DashboardFragment.closeDrawer();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (!isOrderFragmentLoaded) {
                getSupportFragmentManager().popBackStack();
            } else if (!isOrderCartLoaded()) {
                getSupportFragmentManager().popBackStack();
            } else {
                // Back from the order screen with parts in the cart relaunches the order parts
                // fragment rather than leaving it.
                OrderPartsFragment orderPartsFragment = OrderPartsFragment.newInstance();
                new UIHelper().launchFragment(getSupportFragmentManager(), R.id.container, orderPartsFragment, "orderParts", true, true);

            }
        }else {
            // A second press inside the three-second window sends the user to the home screen and
            // finishes this activity.
            if (doubleBackToExitPressedOnce) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(intent);
                return;
            }

            // The first press only arms the flag and shows a hint; the delayed runnable disarms it
            // after 3000 ms, so a press at 3.5 s counts as a first press again.
            this.doubleBackToExitPressedOnce = true;

            UIHelper uiHelper = new UIHelper();
            uiHelper.createSnackbar(toolbar, getResources().getDimension(R.dimen.text_size_medium),
                    getResources().getString(R.string.txt_pressback_exit)).show();
            // This Handler binds to the calling thread's looper, which is the main thread for back
            // presses.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 3000);
        }
    }

    public void initToolbar() {
        // Needs setContentView to have run first, or both lookups return null and later toolbar
        // calls fail.
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                hideSoftKeyboard();
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    private void launchSplash() {
        SplashFragment splashFragment = SplashFragment.newInstance();
        // The splash goes into the same R.id.container used by every fragment here, under the tag
        // "Splash".
        new UIHelper().launchFragment(getSupportFragmentManager(), R.id.container, splashFragment, "Splash", false, false);
    }

    public void setActionbarTitle(String title) {

        ActionBar ab = getSupportActionBar();
        // Depends on initToolbar having run, since the support action bar is the toolbar set
        // there.
        ab.setTitle(title);


    }

    public void hideActionBar() {
        appBarLayout.setVisibility(View.GONE);
    }

    public void showActionBar() {
        appBarLayout.setVisibility(View.VISIBLE);
    }

    public void setNavigationIcon(int resourceID) {
        // Passing 0 removes the navigation icon entirely instead of looking up a resource.
        if (resourceID == 0) {
            toolbar.setNavigationIcon(null);
        } else
            toolbar.setNavigationIcon(resourceID);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A clone is pushed before clearing, so the stored copy keeps its contents while the
        // bundle handed to the system goes out empty.
        SavedInstanceFragment.getInstance(getFragmentManager())
                .pushData((Bundle) outState.clone());
        outState.clear();
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With no focused view there is no window token to use, so the keyboard is left as is.
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void showAlerter(AlerterPojo alerterPojo) {

        // Forwards only the alerter's title and message to Utility, with this activity as the
        // host.
        utility.showAlerter(this, alerterPojo.getTitle(), alerterPojo.getMsg());

    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // The dialog cannot be dismissed by back or outside taps, and both buttons finish the
        // activity, so the user either goes to the store or leaves.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(App.sContext.getResources().getString(R.string.new_version_available))
                .setMessage(App.sContext.getResources().getString(R.string.update_app_message))
                .setPositiveButton(App.sContext.getResources().getString(R.string.update),
                        (dialog1, which) -> {
                            finish();
                            redirectStore(updateUrl);
                        }).setNegativeButton(App.sContext.getResources().getString(R.string.no_thanks),
                        (dialog12, which) -> finish()).create();
        dialog.show();
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK lets the store open in its own task, separate from this finishing activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
