/*
 * Shows one notification passed in the intent as a serialized NotificationList: its description
 * with an expand and collapse toggle, and a cycling pager of its video, images and documents.
 * initView reads the extra, getAttachments flattens the media into allAttachments, and the pager
 * adapter reports taps back to onPagerItemClicked. A tap builds a viewer link, InternetCheck
 * resolves a host off the main thread, and on success showContentDesc loads the link in the
 * in-page WebView. Back and Up close that WebView first when it is visible, so its visibility is
 * the shared state that decides whether navigation leaves the screen.
 */
package com.torvirel.bigboss.views.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.gson.Gson;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.Attachment;
import com.torvirel.bigboss.models.AttachmentList;
import com.torvirel.bigboss.models.ImageList;
import com.torvirel.bigboss.models.Notification;
import com.torvirel.bigboss.models.NotificationList;
import com.torvirel.bigboss.views.adapters.HorizontalPagerAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import pax.bat.common.helper.UIHelper;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, HorizontalPagerAdapter.PagerItemClickListener {

    private WebView wvContentDesc;
    private ProgressDialog progressBar;
    private TextView tvShortDesc, tvReadMore;
    /**
     * Tracks the description toggle; false means collapsed to two lines with the pager shown.
     */
    private boolean isExpanded = false;
    private HorizontalInfiniteCycleViewPager mHorizontalInfiniteCycleViewPager;
    /**
     * Pager items in display order: the video first, then images, then documents; the pager
     * positions index straight into this list.
     */
    private ArrayList<Attachment> allAttachments;
    String video, image, pdf;
    NotificationList notificationDetails;

    /**
     * Type codes stored in each Attachment and switched on in onPagerItemClicked to choose how its
     * link is opened.
     */
    public static final int IMG = 1;
    public static final int VID = 2;
    public static final int PDF = 3;
    public static final int DOC = 4;
    public static final int XLS = 5;
    public static final int PPT = 6;
    public static final int URL = 7;



    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes layout inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nnotification);
        initView();
    }

    private void initView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_action_back);
        getSupportActionBar().setTitle("Notification Details");

        wvContentDesc = (WebView) findViewById(R.id.wv_content_desc);
        tvShortDesc = (TextView) findViewById(R.id.tv_short_description);
        tvReadMore = (TextView) findViewById(R.id.tv_read_more);
        tvReadMore.setOnClickListener(this);

        mHorizontalInfiniteCycleViewPager = (HorizontalInfiniteCycleViewPager) findViewById(R.id.hicvp);

        // The caller must supply this extra under the key NOTIFICATION_DETAILS.
        notificationDetails = (NotificationList) getIntent().getSerializableExtra("NOTIFICATION_DETAILS");

        if (notificationDetails != null) {

            setmAttachments(notificationDetails.getAttachmentList());

            video = notificationDetails.getVIDEOLINK();
            List<ImageList> image = notificationDetails.getImageList();
            List<AttachmentList> doc = notificationDetails.getAttachmentList();
            String documentLink = notificationDetails.getDOCUMENTLINK();
            String url = notificationDetails.getHTMLURL();

            // Rebuilds allAttachments from scratch, so this must run before the adapter below is
            // created with that list.
            getAttachments(video, image, doc, documentLink, url);
        }

        HorizontalPagerAdapter adapter = new HorizontalPagerAdapter(this, allAttachments);
        mHorizontalInfiniteCycleViewPager.setAdapter(adapter);
        adapter.setPagerClickListener(this);

        Notification n = new Notification();
        n.setNotificationId(notificationDetails.getNOTIFICATIONID());
        n.setTitle(notificationDetails.getTITLE());
        n.setShortDescription(notificationDetails.getSUBHEADING());
        n.setDescription(notificationDetails.getNOTIFICATIONDETAILS());

        tvShortDesc.setText(n.getDescription());
        // Short texts need no toggle; a 40-character description hides Read more, while a
        // 60-character one keeps it.
        if (n.getDescription().length() < 50) {
            tvReadMore.setVisibility(View.GONE);
        }
        Gson gson = new Gson();
        // The assembled Notification is serialized only to log its JSON.
        String json = gson.toJson(n, Notification.class);
        Log.i("NOTIFICATION_JSON", json);
    }

    private void getAttachments(String video, List<ImageList> image, List<AttachmentList> doc, String documentLink, String url) {
        allAttachments = new ArrayList<>();

        if (video != null && video.length() > 0 && video.contains("=")) {
            String[] v_id = video.split("=");
            allAttachments.add(new Attachment("", "", v_id[1], VID));
        }

        if (image != null && image.size() > 0) {
            for (int i = 0; i < image.size(); i++) {
                allAttachments.add(new Attachment("", "", image.get(i).getLink(), IMG));
            }
        }
        if (doc != null && doc.size() > 0) {
            for (int i = 0; i < doc.size(); i++) {

                // Types are matched case-insensitively; docx alone carries the notification title,
                // and any type string other than these five adds nothing.
                if (doc.get(i).getType().equalsIgnoreCase("docx")) {
                    allAttachments.add(new Attachment(notificationDetails.getTITLE(), "", doc.get(i).getLink(), DOC));
                } else
                if (doc.get(i).getType().equalsIgnoreCase("doc")) {
                    allAttachments.add(new Attachment("", "", doc.get(i).getLink(), DOC));
                } else if (doc.get(i).getType().equalsIgnoreCase("ppt")) {
                    allAttachments.add(new Attachment("", "", doc.get(i).getLink(), PPT));
                } else if (doc.get(i).getType().equalsIgnoreCase("xlsx")) {
                    allAttachments.add(new Attachment("", "", doc.get(i).getLink(), XLS));
                } else if (doc.get(i).getType().equalsIgnoreCase("pdf")) {
                    allAttachments.add(new Attachment("", "", doc.get(i).getLink(), PDF));
                }
            }
        }
    }

    private void setmAttachments(List<AttachmentList> attachments) {

        for (int i = 0; i < attachments.size(); i++) {


        }

    }


    @Override
    public void onClick(View v) {

        // The same toggle serves both the description and the Read more label.
        switch (v.getId()) {

            case R.id.tv_short_description:
            case R.id.tv_read_more:
                if (isExpanded) {
                    isExpanded = false;
                    tvShortDesc.setMaxLines(2);
                    tvReadMore.setText("Read more...");
                    tvShortDesc.setMovementMethod(null);
                    mHorizontalInfiniteCycleViewPager.setVisibility(View.VISIBLE);
                } else {
                    isExpanded = true;
                    // Expanding lifts the line cap and makes the text scroll, and hides the pager
                    // to give the text the room.
                    tvShortDesc.setMaxLines(500);
                    tvReadMore.setText("Show less...");
                    tvShortDesc.setMovementMethod(new ScrollingMovementMethod());
                    mHorizontalInfiniteCycleViewPager.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up first closes an open document view; loading about:blank clears the page so it
            // does not stay behind the hidden WebView.
            if (wvContentDesc.getVisibility() == View.VISIBLE) {
                wvContentDesc.loadUrl("about:blank");
                wvContentDesc.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPagerItemClicked(int position) {
        String docLink = null;
        // Turns the stored link into something the WebView can load, by type.
        switch (allAttachments.get(position).getAttachmentType()) {
            case IMG:
            case URL:
                docLink = allAttachments.get(position).getAttachmentUrl();
                break;
            case VID:
                docLink = "http://www.youtube.com/embed/" + allAttachments.get(position).getAttachmentUrl();
                break;
            case DOC:
            case XLS:
            case PPT:
            case PDF:
                // Document types are opened through the Google Docs viewer, with the encoded file
                // link as its url parameter.
                docLink = "http://docs.google.com/gview?embedded=true&chrome=false&url="
                        + Uri.encode(allAttachments.get(position).getAttachmentUrl());
                break;
            default:
                break;
        }

        // The link is loaded only after the connectivity check succeeds.
        new InternetCheck().execute(docLink);
    }

    /**
     * Checks connectivity off the main thread, then shows the link or a snackbar on the main
     * thread.
     */
    private class InternetCheck extends AsyncTask<String, Void, Boolean> {

        String mUrl;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The link is kept in a field because onPostExecute receives only the Boolean result.
            mUrl = params[0];
            try {
                // A successful name lookup counts as being online; any exception, such as an
                // unknown host, yields false.
                InetAddress ip = InetAddress.getByName("google.com");
                if (!ip.equals(""))
                    return true;
                else
                    return false;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                UIHelper helper = new UIHelper();
                // The snackbar is anchored to the description view.
                helper.createSnackbar(tvShortDesc, getResources().getDimension(R.dimen.text_size_medium),
                        "Please check Internet connection!").show();
            } else {
                showContentDesc(mUrl);
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Shows the WebView over the screen and loads the link, with a progress dialog until the first
     * page finishes.
     */
    private void showContentDesc(String link) {
        wvContentDesc.setVisibility(View.VISIBLE);
        WebSettings settings = wvContentDesc.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // JavaScript is enabled for the pages loaded here, such as the embedded player and the
        // document viewer.
        settings.setJavaScriptEnabled(true);
        wvContentDesc.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Created once per load so the error callback can reuse it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        progressBar = ProgressDialog.show(this, "InstaBuzz", "Content loading...");

        wvContentDesc.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps followed links inside this WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The guard matters because onPageFinished can fire more than once, such as after
                // a redirect.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        wvContentDesc.loadUrl(link);
    }

    @Override
    public void onBackPressed() {
        // Back mirrors Up: it first closes an open document view.
        if (wvContentDesc.getVisibility() == View.VISIBLE) {
            wvContentDesc.loadUrl("about:blank");
            wvContentDesc.setVisibility(View.GONE);
            Log.i("insideIF", "");
        } else {
            Log.i("insideelse", "");
            // Otherwise it opens MainActivity with a left-to-right slide; super.onBackPressed is
            // not called, so this activity is not finished here.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }
}
