/*
 * Shows notification categories from the server in a vertical list and opens a detail screen for
 * the tapped one. onCreateView calls initView, which creates the empty categoryList and finds the
 * views. onResume asks the server for categories only while that list is empty and the device is
 * online, showing a spinner. The Otto-subscribed getNotificationList fills the list and attaches
 * an adapter, and recyclerViewListClicked passes the category at the tapped position to
 * NotificationDetailsFragment.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.NotificationListEvent;
import com.torvirel.bigboss.models.NotificationCategory;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.NotificationCategoryAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import pax.bat.common.helper.UIHelper;

public class NotificationFragment extends BaseFragment implements RecyclerViewClickListener {

    RecyclerView rvNotifications;
    TextView tvNonotifications;
    /**
     * Positions reported by recyclerViewListClicked index straight into this list, so it must keep
     * the same order the adapter was given.
     */
    ArrayList<NotificationCategory> categoryList;

    public static NotificationFragment newInstance() {
        NotificationFragment fragment = new NotificationFragment();
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        hideSpinner();
        // A non-empty list means categories were already loaded, so coming back to this screen
        // does not fetch again. categoryList is created in initView, so onCreateView must have run
        // before this check.
        if (categoryList.isEmpty()) {
            Log.i("resume", "" + categoryList.size());
            if (Utility.isNetworkConnected(getActivity())) {
                new WebRequestProcessor().wsGetNotifications(getActivity());
                // The spinner is dismissed by whichever handler runs next: getNotificationList or
                // networkErrorResponse.
                showSpinner(getActivity());
            } else {
                // Nothing is requested, so the list stays empty and the next onResume tries again.
                Toast.makeText(getActivity(), "Please connect to internet and try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            hideSpinner();
            Log.i("elseresume", "" + categoryList.size());
        }
    }

    @Subscribe
    public void getNotificationList(NotificationListEvent notificationListEvent) {
        hideSpinner();
        // Categories are appended in the order the payload lists them, and that order becomes the
        // row order in the adapter.
        NotificationCategory[] notificationCategory = notificationListEvent.getList().getNotificationCategory();
        for (int i = 0; i < notificationCategory.length; i++) {
            notificationCategory[i].getNAMECATEGORY();
            categoryList.add(notificationCategory[i]);
        }

        // The adapter is built over categoryList itself, so the position of a clicked row matches
        // an index in that list.
        NotificationCategoryAdapter notificationCategoryAdapter = new NotificationCategoryAdapter(getActivity(), categoryList, this);
        rvNotifications.setAdapter(notificationCategoryAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvNotifications.setLayoutManager(mLayoutManager);
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        // Only the spinner is cleared. categoryList stays empty, so the next onResume asks the
        // server again.
        hideSpinner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        categoryList = new ArrayList<>();
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_notification));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        rvNotifications = (RecyclerView) view.findViewById(R.id.rv_notifications);
        tvNonotifications = (TextView) view.findViewById(R.id.tv_no_notification);
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        NotificationDetailsFragment notificationDetailsFragment = NotificationDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        // The tapped category object is put in the Bundle with putSerializable under the key
        // NOTIFICATION_LIST, so NotificationCategory has to be Serializable.
        bundle.putSerializable("NOTIFICATION_LIST", categoryList.get(position));
        notificationDetailsFragment.setArguments(bundle);

        new UIHelper().launchFragment(getActivity().getSupportFragmentManager(),
                R.id.container, notificationDetailsFragment, "notificationDetails", true, true);
    }
}
