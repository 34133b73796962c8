/*
 * Shows the points passbook for the tmId stored in the app's preferences. When the view is
 * created, initViews configures the MainActivity action bar and asks WebRequestProcessor for the
 * passbook. The answer comes back later through the @Subscribe methods, either as a PassbookEvent
 * or as a NetworkErrorEvent. passbookResponse copies each Passbook entry into a new list, then
 * shows either the empty text or a PassbookAdapter.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.PassbookEvent;
import com.torvirel.bigboss.models.Passbook;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.PassbookAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import pax.bat.common.adapters.GenericAdapter;

/**
 * The fragment is the row click listener passed to PassbookAdapter, but onClick is empty, so
 * tapping a row does nothing.
 */
public class PassbookFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick {

    private RecyclerView mRecyclerView;
    private PassbookAdapter mPassbookAdapter;
    private TextView tvNoPassbook;
    public static PassbookFragment newInstance() {
        return new PassbookFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned bundle is discarded; this screen reads no arguments.
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passbook, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        // The casts below require the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        setHasOptionsMenu(true);
        ((MainActivity)getActivity()).showActionBar();
        ((MainActivity)getActivity()).setActionbarTitle(getString(R.string.fragment_title_passbook));
        ((MainActivity)getActivity()).setNavigationIcon(R.drawable.ic_action_back);

        mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        tvNoPassbook = (TextView) view.findViewById(R.id.tv_no_passbook);


        // The request is sent only when online, and the spinner shown here is hidden in
        // passbookResponse or networkErrorResponse. Offline, a toast is shown and this screen is
        // popped off the back stack at once.
        if (Utility.isNetworkConnected(getActivity())) {
            // The id is read with an empty default and trimmed, so a missing id is sent as an
            // empty string rather than stopping the request.
            String tmId = App.getPrefHelperInstance().getString("tmId", "").trim();
            new WebRequestProcessor().wsPassbook(tmId);
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View view, int position) {

    }

    /**
     * Hides the spinner and shows a generic error toast; the list stays without an adapter and the
     * screen stays open.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent){
        hideSpinner();
        Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void passbookResponse(PassbookEvent passbookEvent) {
        hideSpinner();
        // Status is compared ignoring case, so "success" also counts; any other status shows the
        // no-points toast and leaves the list empty.
        if (passbookEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Passbook[] passbookList = passbookEvent.getDataList();

            try {
                // A fresh list is built on each response. Note that the Passbook constructor takes
                // points before type, while the getters are read in the order date, description,
                // type, points, bonus.
                ArrayList<Passbook> dataList = new ArrayList();


                for (int i = 0; i < passbookList.length; i++) {
                    String date = passbookList[i].getDate();
                    String des = passbookList[i].getDescription();
                    String type = passbookList[i].getType();
                    String point = passbookList[i].getPoints();
                    String bonus = passbookList[i].getBonusPoints();

                    Passbook passbook = new Passbook
                            (date, des, point, type, bonus);
                    dataList.add(passbook);
                }

                // A successful reply with an empty array shows the no-passbook text instead of
                // attaching an adapter.
                if (dataList.size() == 0) {
                    tvNoPassbook.setVisibility(View.VISIBLE);
                    tvNoPassbook.setText(getString(R.string.no_passbook));
                } else
                    {
                    // A new adapter is created for each response, with this fragment as its click
                    // listener.
                    mPassbookAdapter = new PassbookAdapter(getActivity(), this);
                    mPassbookAdapter.setList(dataList);
                    mRecyclerView.setAdapter(mPassbookAdapter);
                }

            } catch (Exception ex) {
                // Any exception while copying or binding is only printed; the user sees no
                // message.
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_points_available), Toast.LENGTH_LONG).show();
        }


    }
}
