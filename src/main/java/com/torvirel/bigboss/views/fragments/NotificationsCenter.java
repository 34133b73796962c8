/*
 * Shows one notification list that joins locally held alerts with notifications from the server,
 * and opens a notification's media in another app. onCreateView creates both lists, so each new
 * view starts from empty ones. onViewCreated binds the views and builds the adaptor. When online
 * it requests notifications for the stored tmId, and when offline it shows either the local alerts
 * or the empty-state text. The Otto-subscribed getNotificationResponse puts local rows first and
 * server rows after them into notificationList and gives that list to the adaptor. The adaptor
 * calls back through FragmentInteractor to showError and viewMediaData.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.NotificationResponseEvent;
import com.torvirel.bigboss.models.AlerterPojo;
import com.torvirel.bigboss.models.NotificationResultObject;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.NotificationAdaptor;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NotificationsCenter extends BaseFragment implements NotificationAdaptor.FragmentInteractor {
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adaptor: the converted local alerts first, then the server items, in the
     * order the two merge methods append them.
     */
    private List<NotificationResultObject> notificationList;
    private NotificationAdaptor adaptor;
    private TextView txt_nodata;
    private View view;
    private DBManager dbManager;
    /**
     * Local alerts, which mergeLocalNotificationList turns into list rows. The empty-state
     * decisions depend on whether this list is empty.
     */
    private List<AlerterPojo> alerterPojos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both lists are created here, before onViewCreated and the response handlers read them.
        notificationList = new ArrayList<>();
        alerterPojos = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_notifications_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_notification));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        txt_nodata = (TextView) view.findViewById(R.id.txt_nodata);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_notification);
        adaptor = new NotificationAdaptor(getActivity(), this);
        dbManager = new DBManager(getActivity());
        if (Utility.isNetworkConnected(getActivity())) {
            // Reads the tmId saved in preferences. If none was saved, an empty string is sent.
            String tm_id = App.getPrefHelperInstance().getString("tmId", "");
            new WebRequestProcessor().wsGetNotifications(tm_id);
            // The spinner stays up until getNotificationResponse or networkErrorResponse hides it.
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            // Offline, the screen shows the empty-state text when there are no local alerts.
            // Otherwise it shows only the local alerts.
            if (alerterPojos.isEmpty()) {
                txt_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                mergeLocalNotificationList(alerterPojos);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adaptor.setList(notificationList);
                recyclerView.setAdapter(adaptor);
                adaptor.notifyDataSetChanged();
            }
        }
    }

    private void getStaticData() {
        for (int i = 0; i < 5; i++) {
            // Builds five placeholder alerts numbered from 1, for example "Local Notification
            // Title 1" with "Local Notification Message 1".
            AlerterPojo alerterPojo = new AlerterPojo("Local Notification Title " + (i + 1), "Local Notification Message " + (i + 1));

            alerterPojos.add(alerterPojo);
        }
    }

    /**
     * Each alert becomes a row with blank file, link and id and the media type "Text". That type
     * matches no branch in viewMediaData, so tapping such a row opens nothing.
     */
    private void mergeLocalNotificationList(List<AlerterPojo> list) {
        for (AlerterPojo object : list) {
            NotificationResultObject obj = new NotificationResultObject();
            obj.setTitle(object.getTitle());
            obj.setMessage(object.getMsg());
            obj.setFileDetails("");
            obj.setMediaType("Text");
            obj.setYoutubeLink("");
            obj.setNotificationId("");
            notificationList.add(obj);
        }
    }

    @Subscribe
    public void getNotificationResponse(NotificationResponseEvent notificationResponseEvent) {
        hideSpinner();
        // The status is compared case-insensitively, so "success" also counts.
        if (notificationResponseEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            NotificationResultObject[] obj = notificationResponseEvent.getResultObject();
            // The empty state is shown only when both sources are empty. For example, 0 server
            // items and 2 local alerts gives a list of 2 rows.
            if (obj.length == 0 && alerterPojos.isEmpty()) {
                txt_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // Local rows are added before server rows, so local alerts always appear at the
                // top.
                mergeLocalNotificationList(alerterPojos);
                mergeServerNotificationList(obj);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adaptor.setList(notificationList);
                recyclerView.setAdapter(adaptor);
                adaptor.notifyDataSetChanged();
            }
        } else if (alerterPojos.isEmpty()) {
            txt_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        hideSpinner();
        showError(getString(R.string.txt_suc_somethingwentwronmg));
    }

    private void mergeServerNotificationList(NotificationResultObject[] list) {
        for (NotificationResultObject object : list) {
            // Copies each server item's fields into a fresh object before adding it to the list.
            NotificationResultObject obj = new NotificationResultObject();
            obj.setTitle(object.getTitle());
            obj.setMessage(object.getMessage());
            obj.setFileDetails(object.getFileDetails());
            obj.setMediaType(object.getMediaType());
            obj.setYoutubeLink(object.getYoutubeLink());
            obj.setNotificationId(object.getNotificationId());
            notificationList.add(obj);
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void isNoItem(boolean isNoItem) {

    }

    @Override
    public void viewMediaData(NotificationResultObject object) {
        try {
            String mediatype = object.getMediaType();
            System.out.println("Mediatype" + mediatype);

            String youtubelink = object.getYoutubeLink();
            System.out.println("youtubeLink : " + youtubelink);
            String filedetails = object.getFileDetails();
            System.out.println("filedetails" + filedetails);
            // An empty or null media type shows the media-link error. Image, Video, PDF and HTML
            // all open the file link with ACTION_VIEW. "Reference Link" opens the YouTube link.
            // Any other type does nothing.
            if (!TextUtils.isEmpty(mediatype)) {
                if (mediatype.equalsIgnoreCase("image")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filedetails)));
                } else if (mediatype.equalsIgnoreCase("Video")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filedetails)));
                } else if (mediatype.equalsIgnoreCase("PDF")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filedetails)));
                } else if (mediatype.equalsIgnoreCase("HTML")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filedetails)));
                } else if (mediatype.equalsIgnoreCase("Reference Link")) {
                    if (!TextUtils.isEmpty(youtubelink)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubelink)));
                    } else {
                        showError(getString(R.string.err_youtube_link));
                    }

                }

            } else {
                showError(getString(R.string.err_media_link));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            showError(getString(R.string.err_media_link));
        }


    }


}
