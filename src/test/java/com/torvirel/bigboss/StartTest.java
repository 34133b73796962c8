package com.torvirel.bigboss;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.fragments.GenerateCredentialsFragment;
import com.torvirel.bigboss.views.fragments.NDashboardFragment;
import com.torvirel.bigboss.views.fragments.SplashFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the splash, then after 3 s the login screen or, when logged in, the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void splashThenLoginWithNothingStored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof SplashFragment);
        assertNotNull(activity.findViewById(R.id.iv_splash_logo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shown(activity) instanceof GenerateCredentialsFragment);
    }

    @Test
    public void splashThenDashboardWhenLoggedIn() {
        App.getPrefHelperInstance().putBoolean("status", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shown(activity) instanceof NDashboardFragment);
    }
}
