/*
 * Password-setting screen reached through MainActivity, whose action bar it sets up with a back
 * icon. Tapping the button runs UIHelper's empty-field check on both fields. Only when both pass
 * does it clear the fragments and open NDashboardFragment in R.id.container under the tag
 * "Dashboard".
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.activities.MainActivity;

import pax.bat.common.helper.UIHelper;

public class SetPasswordFragment extends BaseFragment {
    EditText edtPassword;
    EditText edtConfirmPassword;
    private Button btnSetpassword;

    public static SetPasswordFragment newInstance() {
        return new SetPasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);

        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_til_set_pass));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        edtPassword = (EditText) view.findViewById(R.id.edt_password);
        edtConfirmPassword = (EditText) view.findViewById(R.id.edt_confirm_password);
        btnSetpassword = (Button) view.findViewById(R.id.btn_set_password);
        // The && stops at the first failing check, so the confirm field is checked only once the
        // password field has passed.
        btnSetpassword.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                if (new UIHelper().emptyFieldValidation(getActivity(), edtPassword) &&
                        new UIHelper().emptyFieldValidation(getActivity(), edtConfirmPassword)) {

                    // The existing fragments are removed through UIHelper before the dashboard is
                    // launched, so the dashboard opens on a cleared stack.
                    new UIHelper().removeAllFragments(getFragmentManager());
                    new UIHelper().launchFragment(getFragmentManager(), R.id.container, NDashboardFragment.newInstance(), "Dashboard", true, true);
                }
            }
        });
    }

}
