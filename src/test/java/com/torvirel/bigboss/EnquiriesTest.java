/*
 * Drives the enquiry screens under Robolectric against the ServerTestBase test server. The tests
 * open the list from the dashboard and check its rows, search and closed-enquiry bottom sheet,
 * fill and submit the add-enquiry form through each validation step, and open a stored enquiry
 * read-only. The private helpers hold the waits these flows need. openEnquiries waits for login
 * data and rows, pick waits for a server-filled AlertDialog list and clicks an item by its text,
 * search waits for the row count to change, and submitAndConfirm waits for a message alert and
 * presses OK. The expected values come from the server's fixture data: three enquiries and four
 * tractor models for mechanic 101.
 */
package com.torvirel.bigboss;

import static com.torvirel.bigboss.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.databinding.FragmentAddEnquiryRevisedBinding;
import com.torvirel.bigboss.views.fragments.AddEnquiryFragmentRevised;
import com.torvirel.bigboss.views.fragments.EnquiriesFragment;
import com.torvirel.bigboss.views.fragments.InfoBottomSheetFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The enquiry list, search and closed-enquiry sheet; a new enquiry; viewing one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EnquiriesTest extends ServerTestBase {

    /** Mechanic 101 logged in, the dashboard shown, then the enquiry button pressed. */
    private RecyclerView openEnquiries() throws Exception {
        startLoggedIn("101", "9876543210");
        // The enquiry button is tapped only once the login has stored a non-empty state_code
        // preference.
        idleUntil(() -> !App.getPrefHelperInstance().getString("state_code", "").isEmpty());
        tap(R.id.fab_tractor_enquiries);
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for an adapter and at least one laid-out row, because callers read child views
        // directly.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the server's list (an AlertDialog, not the spinner) and taps the item. */
    private void pick(String item) throws Exception {
        // getLatestDialog reports any dialog, so the instanceof check keeps the cast below from
        // failing while another kind of dialog is the latest.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = latestDialog();
        ListView lv = dialog.getListView();
        // Items are matched by their toString text and the first match wins. getView(i, null, lv)
        // builds a view for position i even when that row is not on screen.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (item.equals(lv.getAdapter().getItem(i).toString())) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                settle();
                return;
            }
        }
        // No item matched, so the test fails and names the dialog that was searched.
        throw new AssertionError(item + " not in " + dialog);
    }

    private InfoBottomSheetFragment openSheet(RecyclerView list, int row) {
        // Taps the info icon of the visible child at that index. The sheet is then looked up in
        // the shown fragment's child manager under the class's simple name.
        tap(list.getChildAt(row).findViewById(R.id.iv_enq_status_info));
        return (InfoBottomSheetFragment) shown().getChildFragmentManager()
                .findFragmentByTag(InfoBottomSheetFragment.class.getSimpleName());
    }

    private void search(String text) throws Exception {
        RecyclerView list = activity.findViewById(R.id.list);
        // The count is read before the query so the wait below ends only once it differs. For
        // example, a query that keeps all three rows would not end it.
        int before = list.getAdapter().getItemCount();
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(text, false);
        idleUntil(() -> list.getAdapter().getItemCount() != before);
        settle();
    }

    @Test
    public void listSearchClosedSheetAndModelsCached() throws Exception {
        RecyclerView list = openEnquiries();
        assertTrue(shown() instanceof EnquiriesFragment);
        assertEquals(3, list.getAdapter().getItemCount());
        // the models were missing from the local database, so they were fetched, stored and the rows redrawn
        idleUntil(() -> new DBManager(activity).getAllTractorModels().length == 4);
        // Lets the rows rebind before their texts are compared.
        settle();
        // Row texts in order: created date, status, customer, then enquiry number and model joined
        // by " | ".
        assertEquals(List.of("Created Date: 2024-03-10", "Open", "Customer Name: Santosh Bhosale", "5003 | BB 415 DI"),
                texts(list.getChildAt(0)));
        assertEquals("Customer Name: Prakash Gaikwad", texts(list.getChildAt(2)).get(2));
        // The first enquiry is open, and its row hides the status info icon.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_enq_status_info).getVisibility());

        // The upper-case query still finds a mixed-case name, so the filter ignores case.
        search("KALE");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Customer Name: Dattatray Kale", texts(list.getChildAt(0)).get(2));
        // The sheet of a lost enquiry lists the reason, model, make and purchase date.
        InfoBottomSheetFragment sheet = openSheet(list, 0);
        assertEquals(List.of("Lost to Competition", "Model: FX 550", "Make: Other Make", "Date of Purchase: 2024-02-28"),
                texts(sheet.getView()));
        tap(sheet.getView().findViewById(R.id.iv_close));
        search("nobody");
        // No match leaves an empty list and shows the txt_no_data toast.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.txt_no_data), ShadowToast.getTextOfLatestToast());
        // Clearing the query moves the count from 0 back to 3, which also ends the search wait.
        search("");
        assertEquals(3, list.getAdapter().getItemCount());

        // The delivered enquiry's sheet lists model and delivery date, with no make line.
        sheet = openSheet(list, 2);
        assertEquals(List.of("Tractor Delivered", "Model: BB 475 DI", "Date of Delivery: 2024-02-10"), texts(sheet.getView()));
        Screen.png(activity, "enquiries");
    }

    private FragmentAddEnquiryRevisedBinding form() {
        // Reads the binding attached to the shown fragment's root view, so the form must have been
        // inflated through data binding.
        return DataBindingUtil.getBinding(shown().getView());
    }

    private String error(com.google.android.material.textfield.TextInputLayout til) {
        // TextInputLayout holds the error as a CharSequence, and null means no error is set.
        return til.getError() == null ? null : til.getError().toString();
    }

    private FragmentAddEnquiryRevisedBinding addEnquiry() {
        ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        settle();
        assertTrue(shown() instanceof AddEnquiryFragmentRevised);
        return form();
    }

    /** Submits the form, checks the alert's text and presses its OK. */
    private void submitAndConfirm(FragmentAddEnquiryRevisedBinding f, String message) throws Exception {
        f.btnSubmitEnquiry.performClick();
        // A message alert has no ListView, which separates it from a picker list dialog that is
        // also an AlertDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && latestDialog().getListView() == null);
        // The alert's visible texts must be exactly the message followed by the OK button.
        assertEquals(List.of(message, "OK"), texts(latestDialog().getWindow().getDecorView()));
        tap(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void newEnquiryWithLocationsModelAndType() throws Exception {
        openEnquiries();
        idleUntil(() -> new DBManager(activity).getAllTractorModels().length == 4);
        FragmentAddEnquiryRevisedBinding f = addEnquiry();
        // the mechanic's own place is filled in at first
        assertEquals(List.of("Maharashtra", "Pune", "Haveli", "Wagholi"), List.of(f.edtState.getText().toString(),
                f.edtDistrict.getText().toString(), f.edtTehsil.getText().toString(), f.edtVillage.getText().toString()));
        // A new enquiry hides the enquiry date field.
        assertEquals(View.GONE, f.tilInquiryDate.getVisibility());
        f.edtFirstName.setText("Mahesh Jagtap");
        // a customer number with an open enquiry: flag 201 and the server's message
        f.edtMobileNo.setText("9890033333");
        f.edtInterestedModel.performClick();
        pick("BB 415 DI");
        // The server's open-enquiry message is shown and OK returns to the list.
        submitAndConfirm(f, "Enquiry 5003 is still open for mobile number 9890033333");
        assertTrue(shown() instanceof EnquiriesFragment);

        f = addEnquiry();
        // Submitting an empty form shows only the first missing item, the full-name error. Each
        // later submit below then moves on to the next field.
        f.btnSubmitEnquiry.performClick();
        assertEquals(activity.getString(R.string.err_enter_full_name), error(f.tilFirstName));
        f.edtFirstName.setText("Mahesh Jagtap");
        // A ten-digit number starting with 5 is refused as an invalid contact number.
        f.edtMobileNo.setText("5890044444");
        f.btnSubmitEnquiry.performClick();
        assertEquals(activity.getString(R.string.err_ent_valid_contact_no), error(f.tilMobileNo));
        f.edtMobileNo.setText("9890044444");
        f.edtDistrict.performClick();
        pick("Nashik");
        // Picking a new district empties the tehsil, so tehsil and village have to be picked again
        // before submit passes.
        assertEquals("", f.edtTehsil.getText().toString());
        f.btnSubmitEnquiry.performClick();
        assertEquals(activity.getString(R.string.alert_title_tehsil), error(f.tilTehsil));
        f.edtTehsil.performClick();
        pick("Niphad");
        f.btnSubmitEnquiry.performClick();
        assertEquals(activity.getString(R.string.alert_title_village), error(f.tilVillage));
        f.edtVillage.performClick();
        pick("Ozar");
        f.btnSubmitEnquiry.performClick();
        assertEquals(activity.getString(R.string.err_sel_model_interested), error(f.tilInterestedModel));
        f.edtInterestedModel.performClick();
        pick("BB 575 XP");
        f.rbExchange.performClick();
        Screen.png(activity, "enquiry_new");
        // For a new enquiry the alert's message is only the new enquiry number.
        submitAndConfirm(f, "5005");

        assertTrue(shown() instanceof EnquiriesFragment);
        RecyclerView list = activity.findViewById(R.id.list);
        // Back on the list, the reload has four rows, with the new enquiry first.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals(List.of("Customer Name: Mahesh Jagtap", "5005 | BB 575 XP"), texts(list.getChildAt(0)).subList(2, 4));
        // opened, it shows what the server stored from the request
        tap(list.getChildAt(0));
        f = form();
        assertEquals(List.of("Nashik", "Niphad", "Ozar"), List.of(f.edtDistrict.getText().toString(),
                f.edtTehsil.getText().toString(), f.edtVillage.getText().toString()));
        // The exchange choice made before submit comes back checked.
        assertTrue(f.rbExchange.isChecked());
    }

    @Test
    public void tappedEnquiryOpensReadOnly() throws Exception {
        RecyclerView list = openEnquiries();
        idleUntil(() -> new DBManager(activity).getAllTractorModels().length == 4);
        // The second row is tapped, and the form opens in view mode with the toolbar title for
        // viewing.
        tap(list.getChildAt(1));
        assertTrue(shown() instanceof AddEnquiryFragmentRevised);
        FragmentAddEnquiryRevisedBinding f = form();
        assertEquals(activity.getString(R.string.txt_view_enquiry),
                ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getTitle().toString());
        assertEquals(List.of("2024-02-05", "Dattatray Kale", "9890022222", "Maharashtra", "Pune", "Mulshi", "Paud",
                "BB 575 XP", "CLOSE", "2024-03-01"), List.of(f.edtInquiryDate.getText().toString(),
                f.edtFirstName.getText().toString(), f.edtMobileNo.getText().toString(), f.edtState.getText().toString(),
                f.edtDistrict.getText().toString(), f.edtTehsil.getText().toString(), f.edtVillage.getText().toString(),
                f.edtInterestedModel.getText().toString(), f.edtInquiryType.getText().toString(),
                f.edtExpectedDelDate.getText().toString()));
        assertTrue(f.rbAdditionalNew.isChecked());
        // Viewing disables the fields and radio buttons and hides submit, so nothing can be
        // changed or sent.
        assertFalse(f.edtFirstName.isEnabled() || f.edtVillage.isEnabled() || f.rbExchange.isEnabled());
        assertEquals(View.GONE, f.btnSubmitEnquiry.getVisibility());
        Screen.png(activity, "enquiry_view");
    }
}
