/*
 * Drives MainActivity under Robolectric against the backend in ServerTestBase, whose JSON store
 * the tests read through server.store. The longest test walks the whole login: number checks, the
 * OTP request and a wrong code, the reset countdown, then a good code that opens
 * NDashboardFragment and sends the stored FCM token to the mechanic's record. The other tests
 * switch the UI language through an activity restart, check the dashboard's figures, its one-time
 * tutorial and the screens its floating menu opens, and check the logout dialog. The tests share
 * the inherited activity field and the app preferences, so each one seeds what it needs before
 * calling start.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torvirel.bigboss.Services.UpdateFCMIDService;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.fragments.GenerateCredentialsFragment;
import com.torvirel.bigboss.views.fragments.NDashboardFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Log in, language, dashboard, log out, device token. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginDashboardTest extends ServerTestBase {

    /**
     * Every login step reads its result from the toast its click raises. Resetting first makes
     * idleUntil wait for the new toast, not one left over from an earlier step.
     */
    private void tapVerify() throws Exception {
        ShadowToast.reset();
        activity.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> toast() != null);
    }

    /**
     * Each step checks both the toast and the preferences, because a failed step must not mark the
     * user as logged in.
     */
    @Test
    public void logIn() throws Exception {
        // The token is stored before start, so the dashboard and the service have "token-1" to
        // send later.
        App.getPrefHelperInstance().putString("fcm_token", "token-1");
        start(null);
        assertTrue(shown() instanceof GenerateCredentialsFragment);
        EditText mobile = activity.findViewById(R.id.edt_username);
        EditText otp = activity.findViewById(R.id.edt_password);

        // Five digits fails the number format check, so no lookup is made for it.
        mobile.setText("98765");
        tapVerify();
        assertEquals(activity.getString(R.string.err_ent_validf_contact_no), toast());

        // This number is well formed, but the backend has no mechanic with it.
        mobile.setText("9000000001");
        tapVerify();
        assertEquals(activity.getString(R.string.err_mobile_not_reg), toast());

        // A registered number stores the mechanic id "101", turns the button into verify-OTP and
        // shows the OTP field.
        mobile.setText("9876543210");
        tapVerify();
        assertEquals("101", App.getPrefHelperInstance().getString("tmId", ""));
        assertEquals(activity.getString(R.string.txt_verify_otp), ((android.widget.Button) activity.findViewById(R.id.btn_verify)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.til_otp).getVisibility());
        // The log check below shows the request went out with the +91 prefix added to the ten
        // digits.
        String code = smsCode();
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthProvider").get(0).msg.contains("+919876543210"));

        // This always picks a code that differs from the one sent. If the sent code is "000000"
        // the test types "111111"; otherwise it types "000000".
        otp.setText(code.equals("000000") ? "111111" : "000000");
        tapVerify();
        assertEquals(activity.getString(R.string.err_invalid_otp), toast());
        // A rejected code must leave the login status false.
        assertFalse(App.getPrefHelperInstance().getBoolean("status", false));

        // Reset stays hidden while the two-minute countdown runs.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_reset).getVisibility());
        // 121 steps past the 120 seconds of the countdown, so the reset button is shown.
        idle(121);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_reset).getVisibility());

        // Reset clears the number, makes it editable again and hides the OTP field, so a new code
        // has to be requested.
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals("", mobile.getText().toString());
        assertTrue(mobile.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.til_otp).getVisibility());

        mobile.setText("9876543210");
        tapVerify();
        // Reset dropped the old code, so the new code from this request is the one that must pass.
        String newCode = smsCode();
        Screen.png(activity, "login_otp");
        otp.setText(newCode);
        // This click is made directly and the test then waits for the dashboard, because tapVerify
        // would wait for a toast.
        activity.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> shown() instanceof NDashboardFragment);
        assertTrue(shown() instanceof NDashboardFragment);
        assertTrue(App.getPrefHelperInstance().getBoolean("status", false));
        assertEquals("9876543210", App.getPrefHelperInstance().getString("mobile", ""));

        // The dashboard sends the stored token (getToken() fails here and leaves it as it was).
        JsonObject mechanic = server.store.getAsJsonArray("mechanics").get(0).getAsJsonObject();
        // The token reaches the mechanic's record asynchronously, so the test polls the store for
        // it.
        idleUntil(() -> "token-1".equals(field(mechanic, "deviceTokenId")));
        assertEquals("token-1", field(mechanic, "deviceTokenId"));
        idleUntil(() -> !ShadowLog.getLogsForTag("FCM_TOKEN_MainActivity").isEmpty());
        // The failure log shows that getToken() did not replace the token, which is why the stored
        // "token-1" is still the one sent.
        assertTrue(ShadowLog.getLogsForTag("FCM_TOKEN_MainActivity").get(0).msg.contains("failed"));
        assertEquals("token-1", App.getPrefHelperInstance().getString("fcm_token", ""));

        // The service the login started sends it too; run it as the system would.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        // The login must have started UpdateFCMIDService. Its intent is run below with
        // Robolectric's service controller.
        assertEquals(UpdateFCMIDService.class.getName(), service.getComponent().getClassName());
        // The stored token changes before the service runs. Seeing "token-2" in the record then
        // shows the service sent it, not the dashboard.
        App.getPrefHelperInstance().putString("fcm_token", "token-2");
        // Flags are 0 and the start id is 1, as for a first start.
        Robolectric.buildService(UpdateFCMIDService.class, service).create().startCommand(0, 1);
        idleUntil(() -> "token-2".equals(field(mechanic, "deviceTokenId")));
        assertEquals("token-2", field(mechanic, "deviceTokenId"));
    }

    /**
     * The language switch saves the locale and finishes the activity. The restart intent is taken
     * from the shadow and started by hand.
     */
    @Test
    public void languageSwitchRestartsInHindiAndBack() throws Exception {
        start(null);
        assertTrue(Screen.texts(activity).contains("Enter your registered mobile number"));

        activity.findViewById(R.id.switch_lang).performClick();
        assertEquals("hi", App.getPrefHelperInstance().getString("locale", ""));
        // Finishing shows the switch recreates the activity rather than relabelling the views in
        // place.
        assertTrue(activity.isFinishing());
        MainActivity hindi = start(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown() instanceof GenerateCredentialsFragment);
        List<String> texts = Screen.texts(hindi);
        assertTrue(texts.toString(), texts.contains("अपना पंजीकृत मोबाइल नंबर दर्ज करें"));
        assertTrue(texts.contains("लॉगिन"));
        assertTrue(texts.contains("सत्यापित करें"));
        // The switch stays checked while Hindi is the saved locale. It is unchecked again once the
        // locale goes back to "en".
        assertTrue(((android.widget.CompoundButton) hindi.findViewById(R.id.switch_lang)).isChecked());
        Screen.png(hindi, "login_hindi");

        hindi.findViewById(R.id.switch_lang).performClick();
        assertEquals("en", App.getPrefHelperInstance().getString("locale", ""));
        MainActivity english = start(shadowOf(hindi).getNextStartedActivity());
        assertTrue(Screen.texts(english).contains("Enter your registered mobile number"));
        assertFalse(((android.widget.CompoundButton) english.findViewById(R.id.switch_lang)).isChecked());
    }

    /** Mechanic 101 logged in, the dashboard's first-run tutorial not yet seen. */
    private MainActivity loggedIn() {
        // storeLogin seeds mechanic 101 as logged in, so start opens the dashboard and skips the
        // login screen.
        storeLogin("101", "9876543210");
        return start(null);
    }

    @Test
    public void dashboard() throws Exception {
        JsonObject mechanic = server.store.getAsJsonArray("mechanics").get(0).getAsJsonObject();
        // A 40×30 bitmap of one colour, stored as the mechanic's profilePicPath, gives the profile
        // image view a drawable to show.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        mechanic.addProperty("profilePicPath", com.torvirel.bigboss.jobs.util.ImageUtil.getThumbnailBase64(photo));
        App.getPrefHelperInstance().putString("fcm_token", "token-1");

        loggedIn();
        assertTrue(shown() instanceof NDashboardFragment);
        // The figures arrive from the backend after the dashboard opens. The test waits until the
        // name and two of the figures are on screen before reading all the texts.
        idleUntil(() -> Screen.texts(activity).contains("5250") && Screen.texts(activity).contains("Ramesh Kumar")
                && Screen.texts(activity).contains("\u20B9 18450.5"));
        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Ramesh Kumar", "9876543210", "Tier: Gold",
                "7750", "2500", "5250", "\u20B9 18450.5", "\u20B9 9900.0", "30.0 \u2113", "\u20B9 5800.0", "20.0 \u2113")));
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.civ_profile_image)).getDrawable());
        idleUntil(() -> "token-1".equals(field(mechanic, "deviceTokenId")));
        assertEquals("token-1", field(mechanic, "deviceTokenId"));

        // First run: the floating menu is open and the tutorial walks through its twelve items.
        assertTrue(((com.github.clans.fab.FloatingActionMenu) activity.findViewById(R.id.menu)).isOpened());
        // The order must match the tutorial: each "GOT IT" moves it on to the next item, and step
        // i checks the text for item i.
        String[] steps = {"Spare Retail", "Engine Oil Retail", "OIB Oil", "Total Available options",
                "View spare part guide", "Create new job cards", "Create new enquiries", "Place new orders",
                "View schemes", "view and download invoices", "View videos", "View point rules"};
        for (int i = 0; i < steps.length; i++) {
            // The test waits for each bubble because the next one appears only after the previous
            // one is dismissed.
            idleUntil(() -> Screen.texts(activity).contains("GOT IT"));
            if (i == 0) {
                Screen.png(activity, "dashboard_tutorial");
            }
            assertTrue(Screen.texts(activity).contains(steps[i]));
            // The bubble's button sits in the window's view tree, so the search starts at the
            // decor view.
            gotIt(activity.getWindow().getDecorView());
            settle();
        }
        assertFalse(Screen.texts(activity).contains("GOT IT"));
        Screen.png(activity, "dashboard");

        // fabs and screens are parallel arrays: fabs[i] must open screens[i].
        int[] fabs = {R.id.fab_job_card, R.id.fab_tractor_enquiries, R.id.fab_place_order, R.id.fab_schemes,
                R.id.fab_invoices, R.id.fab_video};
        Class<?>[] screens = {com.torvirel.bigboss.views.fragments.JobsFragment.class,
                com.torvirel.bigboss.views.fragments.EnquiriesFragment.class,
                com.torvirel.bigboss.views.fragments.SpareOrdersFragment.class,
                com.torvirel.bigboss.views.fragments.SchemesFragment.class,
                com.torvirel.bigboss.views.fragments.InvoicesFragment.class,
                com.torvirel.bigboss.views.fragments.VideoFragment.class};
        for (int i = 0; i < fabs.length; i++) {
            tap(fabs[i]);
            assertTrue(shown().getClass().getSimpleName(), screens[i].isInstance(shown()));
            // Going back after each screen puts the dashboard and its menu on screen again for the
            // next fab.
            back();
            assertTrue(shown() instanceof NDashboardFragment);
        }
        // No spare part guide address in the remote config here.
        activity.findViewById(R.id.fab_spare_guide_url).performClick();
        assertEquals(activity.getString(R.string.error_not_available), toast());

        // The toolbar's notifications item opens NotificationsCenter in place of the dashboard.
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        settle();
        assertTrue(shown() instanceof com.torvirel.bigboss.views.fragments.NotificationsCenter);

        // The tutorial runs once per install.
        MainActivity again = loggedIn();
        // settle gives a tutorial time to appear before the test checks that it does not.
        settle();
        assertFalse(Screen.texts(again).contains("GOT IT"));
        assertFalse(((com.github.clans.fab.FloatingActionMenu) again.findViewById(R.id.menu)).isOpened());
    }

    /**
     * Depth-first search that clicks the first Button whose text is "GOT IT". It returns
     * performClick's result, so a matching button with no click listener returns false and the
     * search goes on through the remaining siblings.
     */
    private static boolean gotIt(View v) {
        if (v instanceof android.widget.Button && "GOT IT".contentEquals(((android.widget.Button) v).getText())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (gotIt(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cancelling the dialog must keep the session. Confirming it must clear the status and the
     * back stack.
     */
    @Test
    public void logOut() throws Exception {
        loggedIn();
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.msg_logout_confirm),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the dashboard and the logged-in status.
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertTrue(shown() instanceof NDashboardFragment);
        assertTrue(App.getPrefHelperInstance().getBoolean("status", false));

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown() instanceof GenerateCredentialsFragment);
        assertFalse(App.getPrefHelperInstance().getBoolean("status", false));
        // An empty back stack means pressing back after logout cannot bring the dashboard back.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // A fresh start must also show the login screen, since the status saved in preferences is
        // now false.
        start(null);
        assertTrue(shown() instanceof GenerateCredentialsFragment);
    }
}
