/*
 * Drives the job-card screens against the test server. The tests cover the list and its search
 * rules, a stored job card shown read-only, and a new job card that is verified, summed, validated
 * against the last hour-meter reading, sent once and then listed. Other cases check an offline
 * submit and the hour kept in the stored service date. Results are checked both on screen and in
 * server.store, the server's JSON data, through jobsOf. Most tests start with jobCards, which logs
 * mechanic 101 in and waits for rows. verifiedNewJobCard goes on to reach a form ready to submit.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvirel.bigboss.views.fragments.AddJobCardFragment;
import com.torvirel.bigboss.views.fragments.JobsFragment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The job-card list, its search, a job card read-only, and a new job card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobCardsTest extends ServerTestBase {

    /** Mechanic 101's job-card list, reached from the dashboard's job-card button. */
    private RecyclerView jobCards() throws Exception {
        startLoggedIn("101", "9876543210");
        tap(R.id.fab_job_card);
        assertTrue(shown() instanceof JobsFragment);
        // The list is looked up in the shown fragment's own view.
        RecyclerView list = shown().getView().findViewById(R.id.list);
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void search(String query) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, false);
        // Runs the main looper's pending work so filtering and toasts have happened before the
        // caller asserts. This search does not wait for a count change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> tractors(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's tv_tractor text is the model and serial number joined by " | ".
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_tractor)).getText().toString());
        }
        return out;
    }

    /** Opens the picker of a field and picks the item at that position. */
    private void pick(int fieldId, int position) {
        tap(field(fieldId));
        // The tapped field opens a list AlertDialog, which is the latest dialog. The click passes
        // a null view and uses the position as both index and id.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> jobsOf(String tmId) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps the jobs in the store's "jobs" array whose "tmid" equals the id, in stored order,
        // so a newly added job is last.
        for (JsonElement e : server.store.getAsJsonArray("jobs")) {
            if (e.getAsJsonObject().get("tmid").getAsString().equals(tmId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    @Test
    public void listSearchAndViewAJobCard() throws Exception {
        RecyclerView list = jobCards();
        Screen.png(activity, "job_cards");
        // The TSN10002 card is listed above the TSN10001 card.
        assertEquals(List.of("BB 575 XP | TSN10002", "BB 475 DI | TSN10001"), tractors(list));

        // A service-type query leaves one row.
        search("post warranty");
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(List.of("BB 475 DI | TSN10001"), tractors(list));
        // A query containing a digit is refused with the service-type error toast.
        search("post1");
        assertEquals(activity.getString(R.string.err_ent_service_type), ShadowToast.getTextOfLatestToast());
        // This query is 31 characters long and is refused with the max-length toast. The one-row
        // result of the earlier search stays on screen.
        search("post warranty post warranty pos");
        assertEquals(activity.getString(R.string.err_max_char), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getChildCount());

        tap(list.getChildAt(0));
        assertTrue(shown() instanceof AddJobCardFragment);
        Screen.png(activity, "job_card_view");
        assertEquals("Ganesh Jadhav", field(R.id.edt_customer_name).getText().toString());
        assertEquals("2850", field(R.id.edt_total).getText().toString());
        assertEquals("Oil and filter changed", field(R.id.ed_mechanic_comment).getText().toString());
        assertEquals("1180", field(R.id.edt_hour_meter_reading).getText().toString());
        // In view mode the labor cost cannot take focus and submit is hidden.
        assertFalse(field(R.id.edt_labor_cost).isFocusable());
        assertFalse(activity.findViewById(R.id.btn_submit_job).isShown());
    }

    @Test
    public void newJobCardIsVerifiedSummedSentOnceAndListed() throws Exception {
        jobCards();
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_add, 0);
        settle();
        assertTrue(shown() instanceof AddJobCardFragment);

        // An unknown serial is refused and the rest of the form, submit included, stays hidden.
        field(R.id.edt_tr_sr_no).setText("TSN99999");
        // An unknown serial brings the invalid-tractor toast, and the wait is for that exact text.
        tap(activity.findViewById(R.id.iv_verify));
        idleUntil(() -> activity.getString(R.string.txt_valid_tractor_no).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.btn_submit_job).isShown());

        field(R.id.edt_tr_sr_no).setText("TSN10001");
        tap(activity.findViewById(R.id.iv_verify));
        idleUntil(() -> activity.findViewById(R.id.btn_submit_job).isShown());
        assertEquals("Ganesh Jadhav", field(R.id.edt_customer_name).getText().toString());
        // Position 1 of the service types is stored as "Under Warranty" further down, and position
        // 1 of its sub types is "Campaign".
        pick(R.id.edt_service_type, 1);
        pick(R.id.edt_service_sub_type, 1);
        assertEquals("Campaign", field(R.id.edt_service_sub_type).getText().toString());
        field(R.id.edt_spare_parts_sold).setText("700");
        field(R.id.edt_engine_oil_sold).setText("150.5");
        field(R.id.edt_gear_hydraulic_oil).setText("300");
        field(R.id.edt_labor_cost).setText("400");
        // The total is 700 + 150.5 + 300 + 400 = 1550.5, and the decimal part is kept.
        assertEquals("1550.5", field(R.id.edt_total).getText().toString());
        field(R.id.ed_mechanic_comment).setText("Brakes adjusted");
        settle();
        Screen.png(activity, "job_card_new");

        // A reading not above the tractor's last one (1250) is stopped on the phone.
        field(R.id.edt_hour_meter_reading).setText("1250");
        tap(activity.findViewById(R.id.btn_submit_job));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The refusal message ends with the tractor's last reading and a full stop, here "1250.".
        assertEquals(activity.getString(R.string.err_ent_hmr) + "1250.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        field(R.id.edt_hour_meter_reading).setText("1300");
        idle(3);
        int toasts = ShadowToast.shownToastCount();
        // Two quick taps on submit must still produce only one job card.
        activity.findViewById(R.id.btn_submit_job).performClick();
        activity.findViewById(R.id.btn_submit_job).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Gives any second response from a background thread time to arrive before settling, so
        // the toast count check below can catch it.
        Thread.sleep(500);
        settle();
        AlertDialog added = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.txt_job_added_success) + " 1004",
                ((TextView) added.findViewById(android.R.id.message)).getText().toString());
        // A second send would have come back refused (same reading) as a toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        List<JsonObject> jobs = jobsOf("101");
        // Mechanic 101 had two job cards, and the new one makes three.
        assertEquals(3, jobs.size());
        JsonObject job = jobs.get(2);
        assertEquals("300", job.get("gearHydraulicOilSoldCost").getAsString());
        assertEquals("Brakes adjusted", job.get("mechaniccomment").getAsString());
        assertEquals("1550.5", job.get("total").getAsString());
        assertEquals("Under Warranty", job.get("servicetype").getAsString());

        tap(added.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown() instanceof JobsFragment);
        RecyclerView list = shown().getView().findViewById(R.id.list);
        idleUntil(() -> list.getChildCount() == 3);
        Screen.png(activity, "job_cards_after_add");
        // After OK, the list reloads with the new job card 1004 at the top.
        assertEquals(activity.getString(R.string.job_row_job_card_no) + " 1004",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_job_id)).getText().toString());
    }

    @Test
    public void viewedJobCardShowsItsStoredServiceTypes() throws Exception {
        tap(jobCards().getChildAt(0));
        assertEquals("BB 575 XP", field(R.id.edt_tractor_model).getText().toString());
        assertEquals("Scheduled Services", field(R.id.edt_service_type).getText().toString());
        assertEquals("2nd Free Service", field(R.id.edt_service_sub_type).getText().toString());
    }

    @Test
    public void offlineSubmitLeavesTheFormUsable() throws Exception {
        verifiedNewJobCard();
        // With no active network the submit is stopped on the phone. A toast explains why, the
        // button stays enabled and no dialog is left showing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(activity.findViewById(R.id.btn_submit_job));
        assertEquals(activity.getString(R.string.txt_no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_submit_job).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void jobCardSubmittedInTheAfternoonKeepsItsHour() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now about 15:00
        int offset = 15 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // Only at UTC 00 does the offset reach 15. It then becomes -9, which is 15:00 of the
        // previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 14 ? offset - 24 : offset)));
        try {
            verifiedNewJobCard();
            tap(activity.findViewById(R.id.btn_submit_job));
            idleUntil(() -> jobsOf("101").size() == 3);
            String date = jobsOf("101").get(2).get("dateofservice").getAsString();
            // Characters 11 to 13 of the date are read as the hour. A value of 12 or more shows
            // the afternoon hour was not written on a 12-hour clock, where it would read 03.
            assertTrue(date, Integer.parseInt(date.substring(11, 13)) >= 12);
        } finally {
            // Restores the default zone so later tests run in the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    /** A new job card whose tractor TSN10001 is verified, with a reading above its last one. */
    private void verifiedNewJobCard() throws Exception {
        jobCards();
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_add, 0);
        settle();
        field(R.id.edt_tr_sr_no).setText("TSN10001");
        tap(activity.findViewById(R.id.iv_verify));
        idleUntil(() -> activity.findViewById(R.id.btn_submit_job).isShown());
        // 1300 is above the tractor's last reading of 1250, so the phone check lets the submit
        // through.
        field(R.id.edt_hour_meter_reading).setText("1300");
    }
}
