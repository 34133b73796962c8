/*
 * Shows the sign-in screen, where the username field, the password field and two buttons drive all
 * navigation. Entering exactly ten characters in the username moves focus to the password field.
 * The Authenticate button calls authenticateUser. That method only checks that both fields are
 * non-empty, then stores a true "status" flag in preferences and replaces the container with
 * NDashboardFragment. The other button opens GenerateCredentialsFragment instead.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.activities.MainActivity;

import pax.bat.common.helper.UIHelper;

public class AuthenticationFragment extends BaseFragment implements View.OnClickListener {
    private EditText edtUsername;
    private EditText edtPassword;

    public static AuthenticationFragment newInstance() {
        return new AuthenticationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_authentication, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * The hosting activity must be MainActivity, since both action-bar calls cast getActivity() to
     * it and would throw otherwise.
     */
    private void initView(View view) {
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_authentication));
        edtUsername = (EditText) view.findViewById(R.id.edt_username);
        edtPassword = (EditText) view.findViewById(R.id.edt_password);
        edtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Move on to the password once a full 10-digit username is typed
                if(editable.length() == 10) {
                    edtPassword.requestFocus();
                }
            }
        });

        view.findViewById(R.id.btn_generate_credentials).setOnClickListener(this);
        view.findViewById(R.id.btn_authenticate).setOnClickListener(this);
    }

    private void authenticateUser() {
        // Because of &&, the password is validated only after the username passes, so an empty
        // username is reported first.
        if (new UIHelper().emptyFieldValidation(getActivity(), edtUsername) && new UIHelper().emptyFieldValidation(getActivity(), edtPassword)) {
            // The "status" flag is written before the dashboard replaces this screen.
            App.getPrefHelperInstance().putBoolean("status", true);
            new UIHelper().launchFragment(getFragmentManager(), R.id.container, NDashboardFragment.newInstance(), "Dashboard", false, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_generate_credentials:
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, GenerateCredentialsFragment.newInstance(), "GenerateCredentials", true, true);
                break;

            case R.id.btn_authenticate:
                authenticateUser();
                break;
        }
    }

    private void noNetwork(View view) {
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticateUser();
            }
        };
        new UIHelper().createInfiniteSnackbar(view, getResources().getDimension(R.dimen.text_size_medium), getString((R.string.err_no_network)), getString(R.string.btn_retry), onclick).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
