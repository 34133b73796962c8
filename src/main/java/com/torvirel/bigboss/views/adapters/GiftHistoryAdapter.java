/*
 * Shows past gift entries through GenericAdapter, one row_gift_history row each with date, name,
 * points and a thumbnail. Thumbnails are decoded in place from the item's url field rather than
 * fetched, and the logo is used when no value is present.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.ImageUtil;
import com.torvirel.bigboss.models.GiftHistory;

import pax.bat.common.adapters.GenericAdapter;

public class GiftHistoryAdapter extends GenericAdapter<GiftHistory> {

    private Context mContext;

    public GiftHistoryAdapter(Context context, OnViewHolderClick listener) {
        super(context, listener);
        mContext = context;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_gift_history, viewGroup, false);
        return view;
    }

    @Override
    protected void bindView(GiftHistory giftHistory, final ViewHolder viewHolder) {
        // A null item leaves the row's earlier content untouched.
        if (giftHistory != null) {
            TextView tvDate = (TextView) viewHolder.getView(R.id.tv_date);
            TextView tvDescription = (TextView) viewHolder.getView(R.id.tv_description);
            TextView tvPoints = (TextView) viewHolder.getView(R.id.tv_points);
            TextView tvBonusPoints = (TextView) viewHolder.getView(R.id.tv_bonus_points);
            ImageView ivThumb = (ImageView) viewHolder.getView(R.id.iv_thumb);
            tvDate.setText(giftHistory.getDate());
            tvDescription.setText(giftHistory.getName());
            // Points get a " Pts" suffix, so 120 becomes "120 Pts".
            tvPoints.setText(giftHistory.getPoints() + " Pts");

            // The url field is turned into a bitmap by ImageUtil.convert during bind. A null value
            // or the literal text "null" shows the logo.
            if (giftHistory.getUrl() != null && !giftHistory.getUrl().equalsIgnoreCase("null")) {
                ivThumb.setImageBitmap(ImageUtil.convert(giftHistory.getUrl()));
            } else {
                // Setting the logo explicitly matters for recycled rows, which would otherwise
                // keep the previous item's bitmap.
                ivThumb.setImageResource(R.drawable.logo_mahindra);
            }

        }
    }
}
