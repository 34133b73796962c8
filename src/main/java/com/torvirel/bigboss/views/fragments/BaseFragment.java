package com.torvirel.bigboss.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;

/**
 * Base of the app's screens. It keeps the fragment registered on the event bus while it is
 * resumed, so the subclasses' @Subscribe methods receive the web responses, and it owns the
 * progress spinner.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    @Override
    public void onResume() {
        super.onResume();
        App.getEventBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getEventBus().unregister(this);
    }

    public void showSpinner(Activity activity) {
        showSpinner(activity, activity.getString(R.string.msg_please_wait));
    }

    /**
     * Shows a non-cancelable progress dialog with the message. While one is showing, only its
     * message changes.
     */
    public void showSpinner(Activity activity, String message) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
            return;
        }
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void hideSpinner() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
