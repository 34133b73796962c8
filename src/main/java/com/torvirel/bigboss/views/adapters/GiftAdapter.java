/*
 * Lists gifts through GenericAdapter, with the title, point cost and a thumbnail in each row_gift
 * row. Remote thumbnails load through UIHelper and the fallback logo loads through Glide. filter
 * keeps gifts whose points are at or below a number given as text. It builds that list on a worker
 * thread and applies it on the UI thread.
 */
package com.torvirel.bigboss.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.Gift;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;
import pax.bat.common.helper.UIHelper;

public class GiftAdapter extends GenericAdapter<Gift> {

    /**
     * Typed as Activity so filter can post to runOnUiThread, and the image loaders get an Activity
     * context, without a cast.
     */
    private Activity mContext;

    public GiftAdapter(Activity context, OnViewHolderClick listener) {
        super(context, listener);
        mContext = context;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_gift, viewGroup, false);
        return view;
    }

    @Override
    protected void bindView(Gift gift, final ViewHolder viewHolder) {
        if (gift != null) {
            TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
            TextView tvPoints = (TextView) viewHolder.getView(R.id.tv_points);
            ImageView ivGiftThumb = (ImageView) viewHolder.getView(R.id.iv_gift_thumb);
            tvTitle.setText(gift.getName());
            // Points get a " pt" suffix, so 250 shows as "250 pt".
            tvPoints.setText(gift.getPoints() + " pt");
            // A null URL or the literal text "null" shows the logo. Otherwise the logo serves as
            // both the placeholder and the error image.
            if (gift.getUrl() != null && !gift.getUrl().equalsIgnoreCase("null")) {
                new UIHelper().loadImageAsync(mContext, gift.getUrl(), ivGiftThumb, R.drawable.logo_mahindra, R.drawable.logo_mahindra);
            } else {
                Glide.with(mContext).load(R.drawable.logo_mahindra).into(ivGiftThumb);
            }
        }
    }

    /**
     * Empty or null text restores the full list. Otherwise the text is parsed with
     * Integer.parseInt as a points ceiling. With "500", gifts of 500 and 300 points stay and one
     * of 750 is dropped. An empty source list gives an empty result.
     */
    public void filter(final String text) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Gift> list = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    list.addAll(getList());
                } else {
                    if (getList() != null && getList().size() > 0) {

                        for (Gift item : getList()) {
                            if (item.getPoints() <= Integer.parseInt(text)) {
                                list.add(item);
                            }
                        }
                    }
                }

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The no-data toast comes before the swap, but an empty result is still
                        // applied, so the list ends up blank.
                        if (list.size() == 0)
                            Toast.makeText(mContext, R.string.txt_no_data, Toast.LENGTH_SHORT).show();
                        setFilterList(list);
                        notifyDataSetChanged();
                    }
                });

            }
        }).start();


    }
}
