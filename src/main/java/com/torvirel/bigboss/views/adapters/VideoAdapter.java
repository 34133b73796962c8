/*
 * Shows video Records as rows with a Picasso-loaded thumbnail, a bold title and an HTML-rendered
 * description, and narrows them by a search query. filter scans the items from getList on a new
 * background thread. Then, on the UI thread of the Activity in mContext, it passes the matches to
 * setFilterList, refreshes the rows and tells the OnSearchCallback whether anything matched.
 */
package com.torvirel.bigboss.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.videomodule.Record;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;

public class VideoAdapter extends GenericAdapter<Record> {

    /**
     * Receives the outcome of each filter call and is called without a null check, so it must be
     * non-null by then.
     */
    private OnSearchCallback onSearchCallback;
    private Context mContext;


    public VideoAdapter(Context context, OnViewHolderClick onViewHolderClick, OnSearchCallback onSearchCallback) {
        super(context, onViewHolderClick);
        this.mContext = context;
        this.onSearchCallback = onSearchCallback;
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_video_item, parent, false);
    }

    @Override
    protected void bindView(Record record, ViewHolder viewHolder) {
        if (record != null) {
            ImageView ivVideoThumbnail = viewHolder.getView(R.id.iv_thumbnail);
            TextView tvVideoTitle = viewHolder.getView(R.id.tv_video_title);
            // The bold style is applied on top of the view's current typeface, keeping its family.
            tvVideoTitle.setTypeface(tvVideoTitle.getTypeface(), Typeface.BOLD);
            TextView tvVideoDesc = viewHolder.getView(R.id.tv_video_desc);
            String url = record.getStatic_thumb();
            // The ic_video_big drawable shows while the thumbnail loads and replaces it when
            // loading fails.
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.ic_video_big)
                    .error(R.drawable.ic_video_big)
                    .into(ivVideoThumbnail);
            tvVideoTitle.setText(record.getTitle());
            // From API 24 (N) the two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT is used,
            // while older versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String videoDesc = record.getDescription();
                tvVideoDesc.setText(Html.fromHtml(videoDesc, Html.FROM_HTML_MODE_COMPACT));

            } else {
                tvVideoDesc.setText(Html.fromHtml(record.getDescription()));
            }
        }
    }


    /**
     * A record matches when its title or metadata contains the query, ignoring case. Both fields
     * must be non-null, so a record with title "Intro" and null metadata is dropped even for the
     * query "intro". A null or empty query keeps all items.
     */
    public void filter(final String query) {
        new Thread(() -> {
            // Each call fills its own result list, so overlapping calls never share one.
            final List<Record> videosList = new ArrayList<>();
            if (TextUtils.isEmpty(query)) {
                videosList.addAll(getList());
            } else {
                for (Record record : getList()) {
                    if (record.getTitle() != null && record.getMetadata() != null &&
                            (record.getTitle().toLowerCase().contains(query.toLowerCase()) ||
                                    record.getMetadata().toLowerCase().contains(query.toLowerCase()))) {
                        videosList.add(record);
                    }

                }
            }

            ((Activity) mContext).runOnUiThread(() -> {
                setFilterList(videosList);
                notifyDataSetChanged();
                //check if search data is empty or not
                if (videosList.isEmpty()) {
                    onSearchCallback.onSearchEmptyDataReceived();
                } else {
                    onSearchCallback.onSearchDataReceived();
                }
            });

        }).start();
    }


    public interface OnSearchCallback {
        void onSearchDataReceived();

        void onSearchEmptyDataReceived();
    }
}
