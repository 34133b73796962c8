package com.torvirel.bigboss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvirel.bigboss.views.activities.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part. Starts the backend stand-in, starts MainActivity
 * under Robolectric with the manifest's content providers, lets the splash run, prints the texts
 * on screen and saves a PNG of it.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainLauncher extends ServerTestBase {

    @Test
    public void run() throws Exception {
        System.out.println("[launcher] backend at " + System.getProperty("bigboss.server"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idleUntil(() -> false);
        System.out.println("[launcher] on screen: " + Screen.texts(activity));
        System.out.println("[launcher] screenshot " + Screen.png(activity, "launcher").getAbsolutePath());
    }
}
