/*
 * Lists the notifications of one category passed in the fragment arguments, and opens a tapped one
 * in NotificationActivity. initView reads the NotificationCategory serialized under
 * NOTIFICATION_LIST and copies its array into notificationList. It then gives that list to an
 * adapter that calls recyclerViewListClicked with the tapped position, and that position indexes
 * the same list. newInstance sets no arguments, so the caller must supply the bundle before the
 * view is created, or initView fails on the null bundle.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.models.NotificationCategory;
import com.torvirel.bigboss.models.NotificationList;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.activities.NotificationActivity;
import com.torvirel.bigboss.views.adapters.NotificationAdapter;

import java.util.ArrayList;

public class NotificationDetailsFragment extends BaseFragment implements RecyclerViewClickListener {
    TextView tvDate, noNotification;
    RecyclerView rvNotification;
    /**
     * The same list instance given to the adapter, so adapter positions map directly to entries
     * here.
     */
    ArrayList<NotificationList> notificationList;

    public NotificationDetailsFragment() {
    }

    public static NotificationDetailsFragment newInstance() {
        NotificationDetailsFragment fragment = new NotificationDetailsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_details, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_notification));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        noNotification = (TextView) view.findViewById(R.id.tv_no_notification);
        // Required argument, and its list array must be non-null for the copy loop below.
        NotificationCategory notificationCategory = (NotificationCategory) bundle.getSerializable("NOTIFICATION_LIST");
        NotificationList[] notificationListArray = notificationCategory.getList();
        rvNotification = (RecyclerView) view.findViewById(R.id.rv_notifications_list);
        notificationList = new ArrayList<>();
        // Copies the array element by element into the ArrayList that the adapter constructor
        // takes.
        for (int i = 0; i < notificationListArray.length; i++) {
            notificationList.add(notificationListArray[i]);
        }

        // An empty category gets no adapter and shows the no-notification text instead. The layout
        // manager is set in both cases.
        if (notificationList.size() > 0) {
            NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), notificationList, this);
            rvNotification.setAdapter(notificationAdapter);
        } else {
            noNotification.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvNotification.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        Intent intent = new Intent(getActivity(), NotificationActivity.class);
        // Passes the tapped entry to NotificationActivity under NOTIFICATION_DETAILS.
        intent.putExtra("NOTIFICATION_DETAILS", notificationList.get(position));
        startActivity(intent);
        // Replaces the default activity transition with a slide from the right.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
