/*
 * Opens fragments straight into MainActivity's container with UIHelper.launchFragment, then drives
 * them under Robolectric through the helpers inherited from ServerTestBase. The tests cover
 * password and login forms, the intro pager, the drawer dashboard, notification categories with
 * their attachments in NotificationActivity, the survey search, the training calendar built from
 * the events.json asset, the enquiry form with its pickers, and a retry after the network is lost.
 * Several tests log in first with startLoggedIn, or wait for data the backend fills in, before
 * opening their screen. Calendar checks compare event days through one shared yyyy-MM-dd
 * formatter, in the JVM's default time zone.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.roomorama.caldroid.CaldroidFragment;
import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.models.Enquiry;
import com.torvirel.bigboss.views.activities.NotificationActivity;
import com.torvirel.bigboss.views.fragments.AddInquiryFragment;
import com.torvirel.bigboss.views.fragments.AppIntroFragment;
import com.torvirel.bigboss.views.fragments.AuthenticationFragment;
import com.torvirel.bigboss.views.fragments.DashboardFragment;
import com.torvirel.bigboss.views.fragments.EnquiriesFragment;
import com.torvirel.bigboss.views.fragments.GenerateCredentialsFragment;
import com.torvirel.bigboss.views.fragments.JobsFragment;
import com.torvirel.bigboss.views.fragments.NDashboardFragment;
import com.torvirel.bigboss.views.fragments.NotificationDetailsFragment;
import com.torvirel.bigboss.views.fragments.NotificationFragment;
import com.torvirel.bigboss.views.fragments.PointsSummeryFragment;
import com.torvirel.bigboss.views.fragments.ProfileFragment;
import com.torvirel.bigboss.views.fragments.SchemesFragment;
import com.torvirel.bigboss.views.fragments.SetPasswordFragment;
import com.torvirel.bigboss.views.fragments.SurveyFeedbackFragment;
import com.torvirel.bigboss.views.fragments.TrainingCalendarFragment;
import com.torvirel.bigboss.views.fragments.ViewSurveyFeedbackFragment;

import hirondelle.date4j.DateTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pax.bat.common.helper.UIHelper;

/** The screens no code launches, each opened into MainActivity's container by a caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrphanScreensTest extends ServerTestBase {

    /**
     * One formatter is used for both event timestamps and the test's Calendar days, so both sides
     * are compared in the same zone and as the same text.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * settle runs after the launch so the fragment's views exist before the test calls
     * findViewById on the activity.
     */
    private void open(Fragment fragment, String tag) {
        new UIHelper().launchFragment(activity.getSupportFragmentManager(), R.id.container, fragment, tag, true, true);
        settle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * With only the password typed, the error is set on the confirm field and the screen stays.
     * With both fields typed, the dashboard opens.
     */
    @Test
    public void setPasswordNeedsBothFieldsThenOpensTheDashboard() throws Exception {
        start(null);
        open(SetPasswordFragment.newInstance(), "SetPassword");
        type(R.id.edt_password, "secret1");
        tap(R.id.btn_set_password);
        assertTrue(shown() instanceof SetPasswordFragment);
        assertEquals(activity.getString(R.string.err_req_feild),
                ((EditText) activity.findViewById(R.id.edt_confirm_password)).getError().toString());
        Screen.png(activity, "set_password");

        type(R.id.edt_confirm_password, "secret1");
        tap(R.id.btn_set_password);
        assertTrue(shown() instanceof NDashboardFragment);
        back();
        // After the dashboard opens, back must not return to the password form.
        assertFalse(shown() instanceof SetPasswordFragment);
    }

    /**
     * The generate-credentials button needs no input. Authenticate needs both fields, and with
     * only the username it sets the error on the password field and leaves status false.
     */
    @Test
    public void authenticationNeedsBothFieldsAndLeadsToGenerateCredentials() throws Exception {
        start(null);
        open(AuthenticationFragment.newInstance(), "Authenticate");
        tap(R.id.btn_generate_credentials);
        assertTrue(shown() instanceof GenerateCredentialsFragment);
        back();
        assertTrue(shown() instanceof AuthenticationFragment);

        type(R.id.edt_username, "9876543210");
        tap(R.id.btn_authenticate);
        assertTrue(shown() instanceof AuthenticationFragment);
        assertFalse(App.getPrefHelperInstance().getBoolean("status", false));
        assertEquals(activity.getString(R.string.err_req_feild),
                ((EditText) activity.findViewById(R.id.edt_password)).getError().toString());
        Screen.png(activity, "authentication");

        type(R.id.edt_password, "secret1");
        tap(R.id.btn_authenticate);
        assertTrue(App.getPrefHelperInstance().getBoolean("status", false));
        assertTrue(shown() instanceof NDashboardFragment);
    }

    /**
     * Tapping next on pages 0 to 2 moves one page each time. On the last page the icon becomes a
     * check mark, and the next tap clears first_time and opens the login screen.
     */
    @Test
    public void appIntroPagesThroughTheSlidesThenOpensTheLoginScreen() throws Exception {
        start(null);
        open(new AppIntroFragment(), "AppIntro");
        ViewPager pager = activity.findViewById(R.id.viewpager);
        FloatingActionButton next = activity.findViewById(R.id.fab_next);
        // Four pages, so the loop taps three times and ends on page index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.intro_title_1)));
        for (int page = 1; page < 4; page++) {
            tap(R.id.fab_next);
            assertEquals(page, pager.getCurrentItem());
        }
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.intro_title_4)));
        // Drawables are compared by their constant state, because getDrawable returns a different
        // object each time.
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.ic_check_black_24dp).getConstantState(),
                next.getDrawable().getConstantState());
        Screen.png(activity, "app_intro");

        tap(R.id.fab_next);
        assertFalse(App.getPrefHelperInstance().getBoolean("first_time", true));
        assertTrue(shown() instanceof GenerateCredentialsFragment);
    }

    /**
     * Drawer opening and closing animate, so drawFrames runs after each to finish the slide before
     * the drawer state is checked.
     */
    @Test
    public void drawerDashboardOpensItsScreensAndLogsOut() throws Exception {
        startLoggedIn("101", "9876543210");
        open(DashboardFragment.newInstance(), "Dashboard");
        Screen.png(activity, "drawer_dashboard");
        openDrawer();
        Screen.png(activity, "drawer");
        // With the drawer open, back closes the drawer and does not pop the fragment.
        activity.onBackPressed();
        drawFrames();
        // The drawer is checked through the static DashboardFragment.mDrawer.
        assertFalse(DashboardFragment.mDrawer.isDrawerOpen(Gravity.START));
        assertTrue(shown() instanceof DashboardFragment);

        // tiles[i] must open screens[i]. Going back after each one must show the drawer dashboard
        // again.
        int[] tiles = {R.id.rl_redeem, R.id.rl_job, R.id.rl_enquiry, R.id.rl_schemes};
        Class<?>[] screens = {PointsSummeryFragment.class, JobsFragment.class, EnquiriesFragment.class, SchemesFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            assertTrue(screens[i].isInstance(shown()));
            back();
            assertTrue(shown() instanceof DashboardFragment);
        }

        openDrawer();
        // Tapping the drawer's header view opens the profile.
        tap(((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0));
        assertTrue(shown() instanceof ProfileFragment);

        // The profile replaced the dashboard, so the dashboard is opened again so that its logout
        // menu item can be used.
        open(DashboardFragment.newInstance(), "Dashboard");
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        settle();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(App.getPrefHelperInstance().getBoolean("status", true));
        assertTrue(shown() instanceof GenerateCredentialsFragment);
    }

    /**
     * Categories are listed with their counts. A row opens the category's list, and a list row
     * starts NotificationActivity, which the test builds from the started intent.
     */
    @Test
    public void notificationsByCategoryThenOneNotificationWithItsAttachments() throws Exception {
        startLoggedIn("101", "9876543210");
        open(NotificationFragment.newInstance(), "Notification");
        RecyclerView categories = activity.findViewById(R.id.rv_notifications);
        idleUntil(() -> categories.getAdapter() != null);
        settle();
        // mechanic 101 has notifications 3 and 2 in "Training" and 1 in "Schemes", newest first
        List<String> texts = Screen.texts(activity);
        // From "Training" to the end, the screen reads name, count, name, count: two categories.
        assertEquals(Arrays.asList("Training", "2", "Schemes", "1"), texts.subList(texts.indexOf("Training"), texts.size()));
        Screen.png(activity, "notification_categories");

        clickRow(categories, 0);
        assertTrue(shown() instanceof NotificationDetailsFragment);
        assertTrue(Screen.texts(activity).containsAll(Arrays.asList("Engine oil change video", "Hydraulics workshop")));
        Screen.png(activity, "notification_list");

        // Robolectric records the intent without launching the activity, so the test builds
        // NotificationActivity from that intent itself.
        clickRow(activity.findViewById(R.id.rv_notifications_list), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NotificationActivity details = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        settle();
        TextView description = details.findViewById(R.id.tv_short_description);
        TextView readMore = details.findViewById(R.id.tv_read_more);
        ViewPager pager = details.findViewById(R.id.hicvp);
        assertEquals("A short video on draining, filter change and refilling engine oil.", description.getText().toString());
        // Read more toggles the description. While it is expanded, the attachment pager is hidden;
        // collapsing it shows the pager again.
        readMore.performClick();
        assertEquals("Show less...", readMore.getText().toString());
        assertEquals(View.GONE, pager.getVisibility());
        readMore.performClick();
        assertEquals("Read more...", readMore.getText().toString());
        assertEquals(View.VISIBLE, pager.getVisibility());
        // the video link "...watch?v=engine-oil-change" gives the one page, a video
        assertEquals(1, pager.getAdapter().getCount());
        Screen.png(details, "notification_details");

        // the page opens once google.com resolves (the test JVM's hosts file points it at this machine)
        WebView web = details.findViewById(R.id.wv_content_desc);
        // Clicking a page loads its embed address into the WebView once that view becomes visible.
        pager.getChildAt(0).performClick();
        idleUntil(() -> web.getVisibility() == View.VISIBLE);
        assertEquals("http://www.youtube.com/embed/engine-oil-change", shadowOf(web).getLastLoadedUrl());

        // the workshop's attachments: a doc and a PDF, the PDF opened in the document viewer
        clickRow(activity.findViewById(R.id.rv_notifications_list), 1);
        NotificationActivity workshop = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        ViewPager pages = workshop.findViewById(R.id.hicvp);
        // The workshop notification has two attachments, so the pager has two pages. The second
        // page is the PDF.
        assertEquals(2, pages.getAdapter().getCount());
        WebView document = workshop.findViewById(R.id.wv_content_desc);
        pages.getChildAt(1).performClick();
        idleUntil(() -> document.getVisibility() == View.VISIBLE);
        // The PDF's address goes into the viewer's url parameter URL-encoded.
        assertEquals("http://docs.google.com/gview?embedded=true&chrome=false&url="
                + "https%3A%2F%2Fmedia.dealerportal.example%2Fnotify%2Fhydraulics-workshop.pdf", shadowOf(document).getLastLoadedUrl());
        Screen.png(workshop, "notification_pdf");
    }

    /**
     * The list starts with 10 surveys, and the search runs on submit. A query that matches nothing
     * empties the list and toasts no-data; "survey 7" leaves one row.
     */
    @Test
    public void surveyListFiltersOnSubmitAndOpensTheSurvey() throws Exception {
        start(null);
        open(SurveyFeedbackFragment.newInstance(), "Survey/Feedback");
        RecyclerView list = activity.findViewById(R.id.list);
        SearchView search = activity.findViewById(R.id.search_view);
        assertEquals(10, list.getAdapter().getItemCount());
        search.setQuery("tractor", true);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.txt_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        search.setQuery("survey 7", true);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        settle();
        assertTrue(Screen.texts(activity).containsAll(Arrays.asList("SF7", "Fieldmate App Survey 7")));
        Screen.png(activity, "survey_list");

        clickRow(list, 0);
        assertTrue(shown() instanceof ViewSurveyFeedbackFragment);
        // The opened survey has four questions, one for each type named in the texts.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvSurveyFeedbackFragment)).getAdapter().getItemCount());
        assertTrue(Screen.texts(activity).containsAll(Arrays.asList("SF0", "rating", "yes_no", "single_choice", "text")));
        Screen.png(activity, "survey_view");
    }

    /**
     * Event counts and marked days are worked out from the same asset the fragment reads, so the
     * checks follow whatever events.json holds.
     */
    @Test
    public void trainingCalendarMarksTheEventsAndListsADaysEvents() throws Exception {
        start(null);
        JSONObject asset = new JSONObject(new String(readAll(activity.getAssets().open("events.json")), StandardCharsets.UTF_8));
        JSONArray events = asset.getJSONArray("events");
        Calendar today = Calendar.getInstance();
        // The fragment lists today's events on open, so today needs at least one event.
        if (namesOn(events, today).isEmpty()) {
            // the fragment reads the real clock: lay an event for today over the asset
            events.put(new JSONObject().put("eventName", "Clutch Service Clinic")
                    .put("eventFromDate", String.valueOf(today.getTimeInMillis() / 1000)));
            overlayAsset("events.json", asset.toString());
        }
        open(TrainingCalendarFragment.newInstance(), "Training Calender");
        // Every event counts as nominated, so the not-nominated count is "0".
        String count = String.valueOf(events.length());
        assertEquals(count, ((TextView) activity.findViewById(R.id.tvTCProgramCount)).getText().toString());
        assertEquals(count, ((TextView) activity.findViewById(R.id.tvTCNominatedProgramCount)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvTCNotNominatedProgramCount)).getText().toString());
        CaldroidFragment calendar = (CaldroidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.llCalendarView);
        Set<String> eventDays = new HashSet<>();
        for (int i = 0; i < events.length(); i++) {
            // The set keeps one entry per day, so two events on the same day mark one calendar
            // date.
            eventDays.add(day(events.getJSONObject(i)));
        }
        assertEquals(eventDays.size(), calendar.getBackgroundForDateTimeMap().size());
        RecyclerView list = activity.findViewById(R.id.rvEventListFragment);
        assertEquals(namesOn(events, today), shownNames(list));
        Screen.png(activity, "training_calendar");

        // The scan starts at the 1st of the month and moves forward a day at a time until a day
        // has no events. Tapping that day must show the no-event text and hide the list.
        Calendar empty = (Calendar) today.clone();
        empty.set(Calendar.DAY_OF_MONTH, 1);
        while (!namesOn(events, empty).isEmpty()) {
            empty.add(Calendar.DAY_OF_MONTH, 1);
        }
        tapDate(calendar, empty);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoEventFound).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // left and opened again, the new calendar still lists a day's events
        back();
        open(TrainingCalendarFragment.newInstance(), "Training Calender");
        calendar = (CaldroidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.llCalendarView);
        list = activity.findViewById(R.id.rvEventListFragment);
        tapDate(calendar, empty);
        tapDate(calendar, today);
        assertEquals(namesOn(events, today), shownNames(list));
        // Tapping an event row shows its name in a Snackbar.
        clickRow(list, 0);
        assertEquals(namesOn(events, today).get(0),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    /**
     * The form's tehsil, village and model pickers read from DBManager. Opening Enquiries first
     * fills those tables for mechanic 101.
     */
    @Test
    public void addInquiryFormWithItsPickersAndAnEnquiryReadOnly() throws Exception {
        // Enquiries first, as a user goes: it stores the models and the mechanic's tehsils and villages
        startLoggedIn("101", "9876543210");
        // The test waits for state_code before opening Enquiries, since Enquiries starts its loads
        // from that stored value.
        idleUntil(() -> !App.getPrefHelperInstance().getString("state_code", "").isEmpty());
        tap(R.id.fab_tractor_enquiries);
        DBManager db = new DBManager(activity);
        idleUntil(() -> db.getAllTractorModels().length > 0 && db.getAllTehsil().length > 0);
        assertEquals(List.of("Haveli", "Mulshi"), Arrays.asList(db.getAllTehsil()));

        open(AddInquiryFragment.newInstance(null), "AddInquiry");
        pick(R.id.edt_inquiry_type, "FTB");
        pick(R.id.edt_interested_model, "BB 475 DI");
        tap(R.id.edt_expected_del_date);
        Calendar delivery = Calendar.getInstance();
        // The delivery date is set 20 days ahead and must appear as dd/MM/yyyy. For example, 5
        // March 2025 reads "05/03/2025".
        delivery.add(Calendar.DAY_OF_MONTH, 20);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(delivery.get(Calendar.YEAR), delivery.get(Calendar.MONTH), delivery.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(delivery.getTime()),
                ((EditText) activity.findViewById(R.id.edt_expected_del_date)).getText().toString());
        pick(R.id.edt_tehsil, "Mulshi");
        pick(R.id.edt_village, "Paud");
        type(R.id.edt_first_name, "Ganesh");
        type(R.id.edt_middle_name, "Vitthal");
        type(R.id.edt_last_name, "Pawar");
        // Five digits fails the contact check, and the error is set on the TextInputLayout, not on
        // the EditText.
        type(R.id.edt_contact_number, "98900");
        tap(R.id.btn_submit_enquiry);
        assertEquals(activity.getString(R.string.err_ent_valid_contact_no),
                ((TextInputLayout) activity.findViewById(R.id.til_farmer_contact_number)).getError().toString());
        Screen.png(activity, "add_inquiry");

        type(R.id.edt_contact_number, "9890077777");
        tap(R.id.btn_submit_enquiry);
        // The message check accepts any number in "Enquiry N created", because the backend assigns
        // the id.
        idleUntil(() -> dialogMessage().startsWith("Enquiry"));
        assertTrue(dialogMessage(), dialogMessage().matches("Enquiry \\d+ created"));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        RecyclerView list = activity.findViewById(R.id.list);
        // After the dialog is confirmed, the list holds four rows, and the new enquiry is the
        // first one.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals("Customer Name: Ganesh Vitthal Pawar", ((TextView) list.getChildAt(0).findViewById(R.id.tv_model)).getText().toString());

        // Gson's default reader accepts the single-quoted names and values in this JSON.
        Enquiry enquiry = new Gson().fromJson("{'id': '5001', 'inquiryDate': '2024-01-20', 'firstName': 'Prakash Gaikwad',"
                + " 'modelName': 'M475', 'mobileNo': '9890011111', 'emailid': '', 'tehsil': 'Haveli',"
                + " 'village': 'Wagholi', 'inquiryType': 'CL', 'expectedDelDate': '2024-02-15'}", Enquiry.class);
        AddInquiryFragment view = AddInquiryFragment.newInstance(null);
        // Passing an Enquiry under "EnquiryDetails" opens the form read-only: submit is hidden,
        // the fields take no focus and the pickers stay shut.
        view.getArguments().putSerializable("EnquiryDetails", enquiry);
        open(view, "AddInquiry");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_submit_enquiry).getVisibility());
        // The screen shows display forms, not raw values: type "CL" reads "CLOSE", model "M475"
        // reads "BB 475 DI", and "Prakash Gaikwad" is split into first and last name.
        assertTrue(Screen.texts(activity).containsAll(Arrays.asList(activity.getString(R.string.txt_view_enquiry),
                "2024-01-20", "CLOSE", "BB 475 DI", "2024-02-15", "Prakash", "Gaikwad", "9890011111", "Haveli", "Wagholi")));
        assertFalse(activity.findViewById(R.id.edt_first_name).isFocusable());
        // The reset makes a null latest dialog prove that tapping the model field opened nothing.
        ShadowDialog.reset();
        tap(R.id.edt_interested_model);
        assertEquals(null, ShadowDialog.getLatestDialog());
        Screen.png(activity, "view_inquiry");
    }

    /**
     * Returns "" when there is no dialog or it has no message view, so idleUntil can poll before
     * the dialog exists.
     */
    private static String dialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Taps the field, finds the item in the dialog's list by its toString, clicks that row and
     * checks that the field now shows the item. If no row matches, it throws AssertionError.
     */
    private void pick(int field, String item) {
        tap(field);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(items.getChildAt(i), i, i);
                settle();
                assertEquals(item, ((EditText) activity.findViewById(field)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no " + item + " to pick");
    }

    /**
     * eventFromDate is in epoch seconds, and multiplying by 1000 gives the milliseconds Date
     * takes. For example, "1700000000" becomes 1700000000000.
     */
    private static String day(JSONObject event) throws Exception {
        return DAY.format(new Date(Long.parseLong(event.getString("eventFromDate")) * 1000));
    }

    /**
     * Returns the names of the events on that day, in array order. The test compares this list
     * with the rows the list view shows, in order.
     */
    private static List<String> namesOn(JSONArray events, Calendar day) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            if (day(events.getJSONObject(i)).equals(DAY.format(day.getTime()))) {
                names.add(events.getJSONObject(i).getString("eventName"));
            }
        }
        return names;
    }

    /**
     * Reads only the rows that are laid out, so it matches namesOn only while all of the day's
     * rows fit on screen.
     */
    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_training_name)).getText().toString());
        }
        return names;
    }

    /** Taps the day's cell in the calendar's shown month. */
    private void tapDate(CaldroidFragment calendar, Calendar day) {
        // The calendar's pager pages without end, so its current item modulo NUMBER_OF_PAGES picks
        // the page fragment and the adapter in use.
        int page = calendar.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES;
        GridView grid = calendar.getFragments().get(page).getGridView();
        List<DateTime> dates = calendar.getDatePagerAdapters().get(page).getDatetimeList();
        for (int i = 0; i < dates.size(); i++) {
            DateTime date = dates.get(i);
            // Calendar months start at 0 and DateTime months at 1, hence the +1. For March 5,
            // Calendar.MONTH is 2 and is compared with 3. The year is not compared, and the first
            // matching cell is tapped.
            if (date.getMonth() == day.get(Calendar.MONTH) + 1 && date.getDay() == day.get(Calendar.DAY_OF_MONTH)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no cell for " + day.getTime());
    }

    /** Lays a zip holding assets/NAME over the app's assets (the last asset path added wins). */
    private void overlayAsset(String name, String content) throws Exception {
        // The zip holds one entry at assets/NAME. addAssetPath is not public, so it is called
        // through reflection.
        File zip = File.createTempFile("assets", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/" + name));
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(activity.getAssets(), zip.getPath());
    }

    /**
     * Reads the whole stream and closes it, even when reading fails.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /**
     * findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so
     * position must be on screen.
     */
    private void clickRow(RecyclerView list, int position) {
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Clicks every ImageButton in the toolbar, which includes the navigation button that opens the
     * drawer, then draws frames so the slide finishes.
     */
    private void openDrawer() {
        Toolbar toolbar = activity.getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        drawFrames();
        assertTrue(DashboardFragment.mDrawer.isDrawerOpen(Gravity.START));
    }

    /** The drawer slides as frames are drawn: draws the window for a second. */
    private void drawFrames() {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    /**
     * With no active network, the password form's submit must not open the dashboard and a dialog
     * appears. Once the network is back, its positive button opens the dashboard.
     */
    @Test
    public void dashboardOpenedOfflineOpensAgainOnRetry() throws Exception {
        start(null);
        open(SetPasswordFragment.newInstance(), "SetPassword");
        type(R.id.edt_password, "secret1");
        type(R.id.edt_confirm_password, "secret1");
        android.net.ConnectivityManager network = activity.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // The NetworkInfo is saved first so the same connection can be restored before the retry.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(R.id.btn_set_password);
        assertFalse(shown() instanceof NDashboardFragment);
        shadowOf(network).setActiveNetworkInfo(online);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown() instanceof NDashboardFragment);
    }
}
