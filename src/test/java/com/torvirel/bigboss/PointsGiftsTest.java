/*
 * Drives the points and gifts screens of a logged-in mechanic with Robolectric against the test
 * server from ServerTestBase, checking both what each screen draws and what the server's store
 * holds afterwards. Each test starts on the dashboard and opens a screen by tapping a card or
 * link. It then waits with idleUntil until the server's answer is on screen before reading
 * anything. Mechanic 101 has passbook entries, two redemptions and 5250 points available, while
 * mechanic 103 has no records and a balance of 0. Redeeming goes through the gift grid and its
 * confirmation dialog, and the server's redemptions list is counted to tell a completed redemption
 * from a refused one.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.torvirel.bigboss.views.fragments.GiftsFragment;
import com.torvirel.bigboss.views.fragments.NDashboardFragment;
import com.torvirel.bigboss.views.fragments.PassbookFragment;
import com.torvirel.bigboss.views.fragments.PointsChartFragment;
import com.torvirel.bigboss.views.fragments.PointsSummeryFragment;
import com.torvirel.bigboss.views.fragments.RedemptionHistoryFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pax.bat.common.helper.UIHelper;

/** Passbook, redemption history, gifts and redeeming, points chart, points summary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsGiftsTest extends ServerTestBase {

    /** The dashboard of a logged-in mechanic, once its point figures have arrived. */
    private void dashboard(String tmId, String mobile) throws Exception {
        startLoggedIn(tmId, mobile);
        // Logging in alone leaves the dashboard figures unset. Waiting until the balance reads as
        // digits only keeps later reads from seeing the screen before the server has answered.
        idleUntil(() -> text(R.id.txt_total_balanced_paints).matches("\\d+"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resolved through the fragment now shown, so it finds the list of whichever screen is on top
     * rather than an older one still in the activity.
     */
    private RecyclerView list() {
        return shown().getView().findViewById(R.id.list);
    }

    /**
     * Screen.texts collects the texts currently in the activity, so this matches whole texts only:
     * "Backpack" matches, "Back" does not.
     */
    private boolean shows(String s) {
        return Screen.texts(activity).contains(s);
    }

    /** Taps the gift of that name in the grid and answers the confirmation with yes. */
    private void redeem(String name) {
        // Only rows the RecyclerView has laid out are children, so the gift must be visible in the
        // grid for its row to be found and clicked.
        RecyclerView grid = list();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(name)) {
                row.performClick();
            }
        }
        // The click is expected to have opened a confirmation whose message names the points and
        // the gift, and that dialog is taken as the latest one shown.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains(" points for"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the redemption the yes button starts, and its result, be
        // handled before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the fake server's store directly, so a test can tell whether a redemption was recorded
     * there, whatever the phone shows.
     */
    private int redemptionsOf(String tmId) {
        int n = 0;
        for (JsonElement e : server.store.getAsJsonArray("redemptions")) {
            // Adds 1 for each entry whose tmid equals tmId exactly; other mechanics' redemptions
            // are ignored.
            n += e.getAsJsonObject().get("tmid").getAsString().equals(tmId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void passbookListsTheEntries() throws Exception {
        // Mechanic 101's passbook holds earned and bonus entries and a redeemed one, so every row
        // kind is checked.
        dashboard("101", "9876543210");
        tap(R.id.card_total_points);
        assertTrue(shown() instanceof PassbookFragment);
        idleUntil(() -> list().getChildCount() > 0);
        Screen.png(activity, "passbook");
        List<String> texts = Screen.texts(activity);
        // The list of texts is passed as the failure message so a mismatch shows what was actually
        // drawn.
        assertTrue(texts.toString(), texts.contains("Points for spare parts purchase"));
        assertTrue(texts.contains("3000 Points") && texts.contains("250.00 Bonus Points"));
        assertTrue(texts.contains("REDEEMED") && texts.contains("1500 Points"));
    }

    @Test
    public void redemptionHistoryShowsTheGiftsWithPictures() throws Exception {
        dashboard("101", "9876543210");
        tap(R.id.card_redeemed_points);
        assertTrue(shown() instanceof RedemptionHistoryFragment);
        // Mechanic 101 has exactly two redemptions on the server, so two rows means the whole
        // history has loaded.
        idleUntil(() -> list().getChildCount() == 2);
        Screen.png(activity, "redemption_history");
        assertTrue(shows("Wrist Watch") && shows("1000.0 Pts") && shows("2024-03-12") && shows("Tool Kit"));
        // The first row's thumbnail must be a decoded bitmap whose width is 32, so a placeholder
        // or empty drawable fails here.
        ImageView thumb = list().getChildAt(0).findViewById(R.id.iv_thumb);
        assertNotNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
        assertEquals(32, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void giftsSearchRedeemAndRefusal() throws Exception {
        dashboard("101", "9876543210");
        tap(R.id.card_balanced_points);
        assertTrue(shown() instanceof GiftsFragment);
        // All five gifts are listed before any search, which the later filter count of 2 is
        // compared against.
        idleUntil(() -> list().getChildCount() == 5);
        // the search takes a point limit: its number keyboard refuses a letter
        EditText searchText = activity.findViewById(androidx.appcompat.R.id.search_src_text);
        // A key event, rather than setText, goes through the field's input type, so a refused
        // letter leaves the text empty.
        searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("", searchText.getText().toString());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("1000", false);
        // The query 1000 leaves two of the five gifts and drops Tool Kit.
        idleUntil(() -> list().getChildCount() == 2);
        Screen.png(activity, "gifts_search");
        assertTrue(shows("Wrist Watch") && shows("Backpack") && shows("500.0 pt") && !shows("Tool Kit"));

        redeem("Backpack");
        // Before the redemption 2500 points were redeemed, so redeeming Backpack adds 500 to make
        // 3000 and lowers the balance from 5250 to 4750, the figure asserted below.
        idleUntil(() -> shown() instanceof NDashboardFragment && text(R.id.txt_total_redeemed_paints).equals("3000"));
        assertEquals(activity.getString(R.string.txt_success_redeem), ShadowToast.getTextOfLatestToast());
        assertEquals("4750", text(R.id.txt_total_balanced_paints));
        // Two redemptions existed before, so 3 means the server recorded exactly this one.
        assertEquals(3, redemptionsOf("101"));
        tap(R.id.card_redeemed_points);
        // The new redemption must also appear in the history screen, not only in the dashboard
        // figures.
        idleUntil(() -> shows("Backpack"));
        back();

        // The server refuses a gift dearer than the balance and says why.
        tap(R.id.card_balanced_points);
        idleUntil(() -> list().getChildCount() == 5);
        redeem("Smartphone");
        // Smartphone costs more than the 4750 left, so the phone sends the request and the
        // server's refusal arrives as a toast naming the balance. String.valueOf turns a missing
        // toast into "null", so the wait does not throw.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Not enough points"));
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("balance is 4750"));
        assertTrue(shown() instanceof GiftsFragment);
        // The count stays at 3, showing the refusal left the server's store unchanged.
        assertEquals(3, redemptionsOf("101"));
    }

    @Test
    public void mechanicWithoutRecordsSeesTheEmptyTextsAndCannotRedeem() throws Exception {
        // Mechanic 103 has no passbook, no history and a balance of 0, so each screen must fall
        // back to its empty text.
        dashboard("103", "9988776655");
        tap(R.id.card_total_points);
        idleUntil(() -> shows(activity.getString(R.string.no_passbook)));
        back();
        tap(R.id.card_redeemed_points);
        idleUntil(() -> shows(activity.getString(R.string.txt_no_redeem_history)));
        back();
        tap(R.id.card_balanced_points);
        idleUntil(() -> list().getChildCount() == 5);
        redeem("Backpack");
        // Refused on the phone (balance 0), not by the server, whose refusal reads otherwise.
        assertEquals(activity.getString(R.string.txt_insufficient_points), ShadowToast.getTextOfLatestToast());
        // Lets any pending work run, so a request that had been sent would reach the server before
        // the count is read.
        settle();
        assertEquals(0, redemptionsOf("103"));
    }

    @Test
    public void pointsChartOpensOneSectionAtATime() throws Exception {
        dashboard("101", "9876543210");
        tap(R.id.txt_point_calulation_rules);
        assertTrue(shown() instanceof PointsChartFragment);
        RecyclerView rules = activity.findViewById(R.id.rv_points_list);
        RecyclerView tiers = activity.findViewById(R.id.rv_tier_list);
        // The chart is filled once its adapter is set; before that, tapping a section would have
        // nothing to show.
        idleUntil(() -> rules.getAdapter() != null);
        // Opening the rules section keeps the tier list hidden, and opening the tiers then hides
        // the rules, so at most one section is visible.
        tap(R.id.ll_pointschart_header);
        assertTrue(shows("Spare parts purchase") && shows("Per Rs 1000") && !tiers.isShown());
        Screen.png(activity, "points_chart");
        tap(R.id.ll_tier_chart);
        assertTrue(tiers.isShown() && !rules.isShown());
        assertTrue(shows("Gold") && shows(">=7000 & <12000") && !shows("Spare parts purchase"));
    }

    @Test
    public void pointsSummaryShowsTheFiguresAndItsLinksOpenTheirScreens() throws Exception {
        dashboard("101", "9876543210");
        // Opened directly in the container, since the dashboard reaches the summary by no tapped
        // control in these tests.
        new UIHelper().launchFragment(activity.getSupportFragmentManager(), R.id.container,
                PointsSummeryFragment.newInstance(), "PointsSummery", true, true);
        settle();
        // Earned 7750 minus redeemed 2500 gives the 5250 available asserted below.
        idleUntil(() -> text(R.id.tv_points_earned_count).equals("7750"));
        Screen.png(activity, "points_summary");
        assertEquals("2500", text(R.id.tv_points_redeemed_count));
        assertEquals("5250", text(R.id.tv_points_available_count));
        // Each link at position i must open the screen class at the same position in screens, so
        // both arrays stay in step.
        int[] links = {R.id.btn_points_calculation, R.id.tv_passbook, R.id.tv_history, R.id.tv_redeem};
        Class<?>[] screens = {PointsChartFragment.class, PassbookFragment.class, RedemptionHistoryFragment.class,
                GiftsFragment.class};
        for (int i = 0; i < links.length; i++) {
            tap(links[i]);
            assertEquals(screens[i], shown().getClass());
            // Waits for the latest dialog to close, so each screen's loading has finished before
            // back returns to the summary.
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            back();
            assertTrue(shown() instanceof PointsSummeryFragment);
        }
    }

    @Test
    public void failedPointRequestsHideTheSpinnerAndSaySo() throws Exception {
        dashboard("101", "9876543210");
        // With the server stopped every point request fails, and each screen must report it and
        // close its loading dialog.
        server.stop();
        String failed = activity.getString(R.string.txt_suc_somethingwentwronmg);
        Runnable[] opens = {() -> tap(R.id.card_total_points), () -> tap(R.id.card_redeemed_points),
                () -> new UIHelper().launchFragment(activity.getSupportFragmentManager(), R.id.container,
                        PointsSummeryFragment.newInstance(), "PointsSummery", true, true)};
        for (Runnable open : opens) {
            // Clearing old toasts makes sure the failure text found below came from the screen
            // just opened.
            ShadowToast.reset();
            open.run();
            idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Back returns to the dashboard so the next opener starts from there.
            back();
        }
    }
}
