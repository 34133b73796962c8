package com.torvirel.bigboss.jobs.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.torvirel.bigboss.App;

public class Utility {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the title and message in a banner over the activity's content.
     */
    public void showAlerter(Activity activity, String title, String msg) {
        Snackbar.make(activity.findViewById(android.R.id.content), title + "\n" + msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the message; OK closes the dialog and goes back to the previous screen.
     */
    public void showAlert(Activity activity, String msg, final FragmentManager fragmentManager) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        fragmentManager.popBackStack();
                    }
                })
                .show();
    }

    /**
     * As {@link #showAlert(Activity, String, FragmentManager)}; when an order has been placed, OK
     * also empties the cart and goes back past the part list to the orders screen.
     */
    public void showAlert(Activity activity, String msg, final FragmentManager fragmentManager, final boolean isOrderPlaced) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isOrderPlaced) {
                            App.selectedPartsList.clear();
                            fragmentManager.popBackStack("PartsList", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            fragmentManager.popBackStack();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the message; OK only closes the dialog and the user stays on the screen.
     */
    public void showDismissableAlert(Activity activity, String msg, FragmentManager fragmentManager) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
