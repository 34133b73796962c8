/*
 * Drives MainActivity under Robolectric against the server started by ServerTestBase, checking the
 * schemes pager, video filtering, search and playback, the notifications center, the spare part
 * guide, the force update dialog, back handling and in-app alerts. Each test logs a mechanic in
 * through dashboard and taps a control. It then runs the main looper with idleUntil or settle
 * until the screen reflects the server's reply, and reads the result through Screen.texts,
 * adapters or Robolectric shadows. Remote Config values reach the app through a system property
 * that names a temporary JSON file, written by remoteConfig and cleared after each test. Calling
 * dashboard again starts a fresh MainActivity and replaces the activity field, so later assertions
 * in the same test read the newest screen.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.torvirel.bigboss.models.AlerterPojo;
import com.torvirel.bigboss.views.activities.VideoDetailActivity;
import com.torvirel.bigboss.views.adapters.VideoAdapter;
import com.torvirel.bigboss.views.fragments.NDashboardFragment;
import com.torvirel.bigboss.views.fragments.NotificationsCenter;
import com.torvirel.bigboss.views.fragments.SchemesFragment;
import com.torvirel.bigboss.views.fragments.SparePartGuideFragment;
import com.torvirel.bigboss.views.fragments.VideoFragment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Schemes, videos, notifications, spare part guide, force update, back and alerter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SchemesVideosNotificationsTest extends ServerTestBase {

    /** Remote Config's server values for the next fetch. */
    private static void remoteConfig(String json) throws Exception {
        // Each call writes a new file and points the property at it, so the property names only
        // the newest JSON. deleteOnExit removes the files only when the test JVM ends, not when
        // the test does.
        File file = File.createTempFile("remoteconfig", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), json);
        System.setProperty("bigboss.remoteconfig", file.getPath());
    }

    /**
     * Clearing after every test means a test that sets no values starts without the property,
     * whatever the previous test wrote.
     */
    @After
    public void clearRemoteConfig() {
        System.clearProperty("bigboss.remoteconfig");
    }

    /** The dashboard of a logged-in mechanic whose first-run tutorial was seen. */
    private void dashboard(String tmId) {
        // A null mobile stores no mobile number. The check confirms the splash is over and the
        // dashboard fills the container before any tap.
        startLoggedIn(tmId, null);
        assertTrue(shown() instanceof NDashboardFragment);
    }

    /**
     * Includes hints of empty fields and keeps view-tree order, which the notification ordering
     * check relies on.
     */
    private List<String> texts() {
        return Screen.texts(activity);
    }

    @Test
    public void schemesPageByImageWithDotsAndNoneGivesItsText() throws Exception {
        dashboard("101");
        tap(R.id.fab_schemes);
        assertTrue(shown() instanceof SchemesFragment);
        ViewPager pager = activity.findViewById(R.id.pager_container);
        // The adapter is attached only once the server's schemes arrive, so the count is read
        // after waiting for it.
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabDots)).getTabCount());
        // The first scheme's picture comes from the server: the seed's teal.
        ImageView picture = pager.getChildAt(0).findViewById(R.id.iv_scheme);
        idleUntil(() -> picture.getDrawable() != null);
        assertEquals(Color.rgb(0, 137, 123), ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        // The second scheme has no image: its page shows the logo.
        pager.setCurrentItem(1);
        // One second lets the page change finish. getChildAt(1) is the second page added, not
        // necessarily the current one; with two pages both are children.
        settle();
        ImageView logo = pager.getChildAt(1).findViewById(R.id.iv_scheme);
        idleUntil(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());
        Screen.png(activity, "schemes");
        assertFalse(texts().contains(activity.getString(R.string.schemes_none)));

        // A second login in the same test starts a new activity; mechanic 103 has no schemes, so
        // the page shows the schemes_none text.
        dashboard("103");
        tap(R.id.fab_schemes);
        idleUntil(() -> texts().contains(activity.getString(R.string.schemes_none)));
        assertTrue(texts().contains(activity.getString(R.string.schemes_none)));
    }

    /**
     * Titles come from the adapter rather than the laid-out rows, so off-screen items count too.
     * The list is empty while the RecyclerView is hidden, which is how the not-found case reads as
     * no titles.
     */
    private List<String> videoTitles() {
        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.isShown() && i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    /** Taps the field and picks the named item of the list dialog it opens. */
    private void pick(int field, String item) throws Exception {
        // The dialog shown before the click is remembered, so the wait accepts only a new
        // appcompat AlertDialog whose list can be read.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(field).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every row equal to the name; with no match nothing is picked and the dialog stays
        // open. The final idle runs the work the click posted.
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).equals(item)) {
                shadowOf(items).performItemClick(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videosFilteredSearchedAndPlayed() throws Exception {
        dashboard("101");
        tap(R.id.fab_video);
        assertTrue(shown() instanceof VideoFragment);
        // assertEquals on the whole list checks the order of the five titles as well as their
        // presence.
        List<String> all = List.of("Changing the engine oil", "Bleeding the fuel system", "Engine oil badalna",
                "Adjusting the lift linkage", "Battery care");
        idleUntil(() -> videoTitles().size() == 5);
        assertEquals(all, videoTitles());

        View panel = activity.findViewById(R.id.layout_filter);
        assertFalse(panel.isShown());
        tap(R.id.iv_filter);
        assertTrue(panel.isShown());
        assertTrue(activity.findViewById(R.id.til_application).isShown());
        // Module, sub-module and language together narrow the five videos to the single Hindi
        // engine oil one, so Apply must combine all three picks.
        pick(R.id.edt_module, "Engine");
        pick(R.id.edt_sub_module, "Oil Service");
        pick(R.id.edt_language, "Hindi");
        Screen.png(activity, "video_filters");
        tap(R.id.btn_apply);
        idleUntil(() -> videoTitles().equals(List.of("Engine oil badalna")));
        assertEquals(List.of("Engine oil badalna"), videoTitles());

        // Reset brings back all five titles and empties the module field; a second tap on the
        // filter icon hides the panel again.
        tap(R.id.btn_reset);
        idleUntil(() -> videoTitles().size() == 5);
        assertEquals(all, videoTitles());
        assertEquals("", ((TextView) activity.findViewById(R.id.edt_module)).getText().toString());
        tap(R.id.iv_filter);
        assertFalse(panel.isShown());

        SearchView search = activity.findViewById(R.id.sv_video);
        // With submit false only the text-change callback fires, so the list filters as the text
        // changes. "lift" matches one title; "gearbox" matches none and shows the not-found
        // message.
        search.setQuery("lift", false);
        idleUntil(() -> videoTitles().size() == 1);
        assertEquals(List.of("Adjusting the lift linkage"), videoTitles());
        search.setQuery("gearbox", false);
        idleUntil(() -> texts().contains(activity.getString(R.string.err_video_not_found)));
        assertTrue(videoTitles().isEmpty());
        search.setQuery("", false);
        idleUntil(() -> videoTitles().size() == 5);
        Screen.png(activity, "videos");

        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        // Row 4 is the fifth title, "Battery care", whose link the intent must carry.
        list.getChildAt(4).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        String link = "https://media.dealerportal.example/videos/battery-care.mp4";
        assertEquals(link, play.getStringExtra("VIDEO_LINK"));

        // Building VideoDetailActivity from the captured intent runs the player with exactly the
        // extras MainActivity sent.
        ActivityController<VideoDetailActivity> player = Robolectric.buildActivity(VideoDetailActivity.class, play).setup();
        PlayerView view = player.get().findViewById(R.id.playerView);
        Player first = view.getPlayer();
        assertEquals(link, first.getCurrentMediaItem().localConfiguration.uri.toString());
        // Accepts either a state past idle or a recorded error, since loading the media may fail
        // under Robolectric; either proves playback was prepared.
        assertTrue(first.getPlaybackState() != Player.STATE_IDLE || first.getPlayerError() != null);
        // Stop then start must leave the view with a different player instance that still holds
        // the same media item.
        player.pause().stop();
        player.start();
        assertTrue(view.getPlayer() != first);
        assertEquals(link, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        player.pause().stop().destroy();
    }

    @Test
    public void notificationsListedNewestFirstAndATapOpensTheLink() throws Exception {
        dashboard("101");
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        settle();
        assertTrue(shown() instanceof NotificationsCenter);
        RecyclerView list = activity.findViewById(R.id.rc_notification);
        idleUntil(() -> list.getChildCount() == 3);
        Screen.png(activity, "notifications");
        List<String> texts = texts();
        // Index order in the view tree stands for list order, so newest first means Engine oil
        // change video, then Hydraulics workshop, then Filter fortnight. The texts are the failure
        // message.
        assertTrue(texts.toString(), texts.indexOf("Engine oil change video") < texts.indexOf("Hydraulics workshop")
                && texts.indexOf("Hydraulics workshop") < texts.indexOf("Filter fortnight"));
        assertTrue(texts.containsAll(List.of("Reference Link", "New video: engine oil change.", "PDF", "image")));

        // Row 0 opens its reference link and row 1 its PDF, each as an ACTION_VIEW intent carrying
        // the URL as data.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://video.dealerportal.example/watch/engine-oil-change", open.getDataString());
        list.getChildAt(1).performClick();
        assertEquals("https://media.dealerportal.example/notify/hydraulics-workshop.pdf",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Mechanic 102's "Reference Link" without a link gives its message.
        dashboard("102");
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        settle();
        RecyclerView list102 = activity.findViewById(R.id.rc_notification);
        idleUntil(() -> list102.getChildCount() == 2);
        assertEquals("Clutch service video", ((TextView) list102.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list102.getChildAt(0).performClick();
        // The row without a link starts no activity and shows the err_youtube_link toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.err_youtube_link), ShadowToast.getTextOfLatestToast());

        dashboard("103");
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        // Mechanic 103 has no notifications, so the notification_none text appears instead of
        // rows.
        idleUntil(() -> texts().contains(activity.getString(R.string.notification_none)));
        assertTrue(texts().contains(activity.getString(R.string.notification_none)));
    }

    @Test
    public void sparePartGuideFromRemoteConfigOrNotAvailable() throws Exception {
        dashboard("101");
        tap(R.id.fab_spare_guide_url);
        // Without spares_pdf_url the tap only shows a toast, and the dashboard stays.
        assertEquals(activity.getString(R.string.error_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof NDashboardFragment);

        // The space and query make the encoding visible: URLEncoder turns "spares
        // catalogue.pdf?v=2" into "spares+catalogue.pdf%3Fv%3D2", and ":" and "/" into %3A and
        // %2F.
        String guide = "https://media.dealerportal.example/guides/spares catalogue.pdf?v=2";
        remoteConfig("{\"spares_pdf_url\": \"" + guide + "\"}");
        dashboard("101");
        tap(R.id.fab_spare_guide_url);
        assertTrue(shown() instanceof SparePartGuideFragment);
        WebView web = activity.findViewById(R.id.wv_pdf);
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(guide, "ISO-8859-1"),
                shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches every shown dialog rather than the latest, so a later dialog cannot hide the update
     * prompt. It matches on the new_version_available title and returns null when none is showing.
     */
    private static AlertDialog updateDialog(Context context) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && context.getString(R.string.new_version_available)
                    .contentEquals(((ShadowAlertDialog) shadowOf(dialog)).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void forceUpdateDialogOnlyForANewerRequiredVersion() throws Exception {
        dashboard("101");
        assertNull(updateDialog(activity));
        // Together with the 3.10 case below, this expects 3.4 not to count as newer than the
        // installed version while 3.10 does. Read as plain text, "3.10" would sort before "3.4".
        remoteConfig("{\"force_update_required\": true, \"force_update_current_version\": \"3.4\"}");
        dashboard("101");
        assertNull(updateDialog(activity));

        remoteConfig("{\"force_update_required\": true, \"force_update_current_version\": \"3.10\","
                + " \"force_update_store_url\": \"https://store.example/apps/bigboss\"}");
        dashboard("101");
        AlertDialog dialog = updateDialog(activity);
        assertNotNull(dialog);
        // The dialog cannot be cancelled. The negative button finishes the activity without
        // starting anything; the positive one finishes it and opens the store URL.
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The property is still set, so the fresh activity shows the dialog again.
        dashboard("101");
        tap(updateDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/apps/bigboss", store.getDataString());
    }

    @Test
    public void backPopsThenTwiceWithinThreeSecondsLeavesAndAlertsShow() throws Exception {
        dashboard("101");
        tap(R.id.fab_invoices);
        // Back from the invoices screen pops to the dashboard instead of leaving.
        back();
        assertTrue(shown() instanceof NDashboardFragment);

        String hint = activity.getString(R.string.txt_pressback_exit);
        // The first back press on the dashboard only shows the exit hint. idle(4) moves the clock
        // past the three-second window, so the next press again only warns; the immediate one
        // after it finishes and starts the home screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts().contains(hint));
        assertFalse(activity.isFinishing());
        idle(4);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        dashboard("101");
        // The activity shows the broadcast's text as an alert once the idle delivers it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_alerter").putExtra("messege", "New scheme for you"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts().contains("New scheme for you"));
        Screen.png(activity, "alerter");
        // The assertion expects the title and text joined by a newline into a single TextView
        // text.
        activity.showAlerter(new AlerterPojo("Order placed", "Your order SO1005 is placed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts().contains("Order placed\nYour order SO1005 is placed"));
    }

    @Test
    public void videoApplicationFieldListsTheServersApplications() throws Exception {
        dashboard("101");
        tap(R.id.fab_video);
        idleUntil(() -> videoTitles().size() == 5);
        tap(R.id.iv_filter);
        // The application field's choices come from the server's reply; picking one fills the
        // field with it.
        pick(R.id.edt_application, "Mechanic App");
        assertEquals("Mechanic App", ((TextView) activity.findViewById(R.id.edt_application)).getText().toString());
    }

    @Test
    public void failedNotificationRequestHidesTheSpinnerAndSaysSo() throws Exception {
        dashboard("101");
        // Stopping the server before the tap makes the notifications request fail. The check is
        // that the failure toast appears and the latest dialog is no longer showing.
        server.stop();
        shadowOf(activity).clickMenuItem(R.id.action_notifications);
        String failed = activity.getString(R.string.txt_suc_somethingwentwronmg);
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
