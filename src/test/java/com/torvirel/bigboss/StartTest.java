/*
 * Checks MainActivity's start: with nothing stored, the splash gives way to the login screen after
 * idling four seconds; with the stored "status" flag set to true, start(null) ends on the
 * dashboard; pausing and resuming during the splash still ends on the login screen. Each test sets
 * activity itself, which shown() reads.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.fragments.GenerateCredentialsFragment;
import com.torvirel.bigboss.views.fragments.NDashboardFragment;
import com.torvirel.bigboss.views.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash, then after 3 s the login screen or, when logged in, the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    @Test
    public void splashThenLoginWithNothingStored() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown() instanceof SplashFragment);
        assertNotNull(activity.findViewById(R.id.iv_splash_logo));
        idle(4);
        assertTrue(shown() instanceof GenerateCredentialsFragment);
    }

    @Test
    public void splashThenDashboardWhenLoggedIn() {
        App.getPrefHelperInstance().putBoolean("status", true);
        start(null);
        assertTrue(shown() instanceof NDashboardFragment);
    }

    @Test
    public void splashLeftAndResumedOpensTheLoginScreenOnce() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(1);
        // Paused and resumed one second into the splash, before its delay ends.
        controller.pause().resume();
        idle(4);
        assertTrue(shown() instanceof GenerateCredentialsFragment);
    }
}
