/*
 * Shows three kinds of dialog on a given Activity: a list picker, a date picker and a logout
 * confirmation. The two pickers return nothing; the choice arrives later in a click or date
 * callback, which writes text into the EditText passed in. The logout dialog acts only on Yes,
 * clearing a stored status flag and replacing the fragments with the credentials screen.
 */
package com.torvirel.bigboss.jobs.helpers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.fragments.GenerateCredentialsFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import pax.bat.common.helper.UIHelper;

public class DialogsHelper {

    /**
     * Lists the items; the chosen one is written into target.
     */
    public void showPicker(Activity activity, final EditText target, final CharSequence[] items, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in items, so that exact entry is
                        // copied into target before the dialog closes.
                        target.setText(items[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Date picker limited to [minDate, maxDate] in milliseconds; a maxDate of 0 means no upper
     * limit. The chosen date is written into target as dd/MM/yyyy.
     */
    public void showDatePicker(Activity activity, final EditText target, long minDate, long maxDate) {
        // The picker opens on the current day.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                // month arrives zero-based from DatePicker, the same base Calendar.set uses, so it
                // passes through unchanged; day 5 of month 0 formats as 05/01 followed by the
                // year.
                selected.set(year, month, dayOfMonth);
                // Locale.ENGLISH keeps the formatted digits fixed whatever the device locale.
                target.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(selected.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // minDate is applied as given, without the check that guards maxDate.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        // A maxDate of 0 or below leaves the picker without an upper limit.
        if (maxDate > 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();
    }

    /**
     * Asks for confirmation, then clears the login state and opens the login screen with an empty
     * back stack.
     */
    public void showLogOutDialog(Activity activity, final Fragment fragment) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_logout)
                .setMessage(R.string.msg_logout_confirm)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The status flag is written false before the fragments change.
                        App.getPrefHelperInstance().putBoolean("status", false);
                        // fragment must still be attached, since getParentFragmentManager throws
                        // IllegalStateException otherwise.
                        FragmentManager fragmentManager = fragment.getParentFragmentManager();
                        UIHelper uiHelper = new UIHelper();
                        // The credentials fragment is launched into R.id.container under the tag
                        // GenerateCredentials after removeAllFragments runs on the same manager.
                        uiHelper.removeAllFragments(fragmentManager);
                        uiHelper.launchFragment(fragmentManager, R.id.container,
                                GenerateCredentialsFragment.newInstance(), "GenerateCredentials", false, true);
                    }
                })
                .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
