/*
 * Binds passbook entries to rows through GenericAdapter, showing a date, the type in upper case, a
 * description, points and an optional bonus-points line. bindView fills each row from a non-null
 * item. filter builds a matching list on a background thread, then switches to the UI thread to
 * hand it to setFilterList and refresh. The context must be an Activity, since filter casts it to
 * post back to the UI thread.
 */
package com.torvirel.bigboss.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.Passbook;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;

public class PassbookAdapter extends GenericAdapter<Passbook> {

    /**
     * Kept for the Activity cast and the toast in filter.
     */
    private Context mContext;

    public PassbookAdapter(Context context, OnViewHolderClick listener) {
        super(context, listener);
        mContext=context;
    }

    @Override
    protected View createView(Context c, ViewGroup v, int viewType) {
        // The row is inflated without attaching it to the parent; the list view attaches it later.
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.row_passbook, v, false);

    }

    @Override
    protected void bindView(Passbook item, ViewHolder h) {
        // A null item leaves the row's views showing whatever they held before.
        if (item != null) {

            TextView tvDate = (TextView) h.getView(R.id.tv_date);
            TextView tvDescription=(TextView)h.getView(R.id.tv_description);
            TextView tvPoints = (TextView) h.getView(R.id.tv_points);
            TextView tvBonusPoints=(TextView)h.getView(R.id.tv_bonus_point);
            TextView tvType=(TextView)h.getView(R.id.tv_type);
            tvDate.setText(item.getDate());
            // Every entry first shows its own type, description and points, so a recycled row
            // keeps nothing of the entry it showed before.
            tvType.setText(item.getType().toUpperCase());
            tvDescription.setText(item.getDescription());
            tvPoints.setText(item.getPoints() + " Points");
            tvBonusPoints.setVisibility(View.GONE);

            // The description must be non-null. When it is empty, only the "redeemed" type (any
            // case) is bound further here.
            if(item.getDescription().equalsIgnoreCase("")) {
                // A redeemed entry with an empty description shows "REDEEMED" in place of the
                // blank description.
                if (item.getType().equalsIgnoreCase("redeemed")) {
                    tvType.setText(item.getType().toUpperCase());
                    tvBonusPoints.setVisibility(View.GONE);
                    tvDescription.setText("REDEEMED");
                    tvPoints.setText(item.getPoints() + " Points");
                }
            }
            else {
               // When there is a description, only the "credited" type (any case) is bound further.
               if(item.getType().equalsIgnoreCase("credited")) {
                   tvType.setText(item.getType().toUpperCase());
                   tvDescription.setText(item.getDescription());
                   // The bonus line shows only when the bonus is non-null and not exactly "0.00".
                   // For example "5.00" shows "5.00 Bonus Points", while "0.00" or null hides the
                   // line.
                   if(item.getBonusPoints()!=null && !item.getBonusPoints().equalsIgnoreCase("0.00")) {
                       tvBonusPoints.setVisibility(View.VISIBLE);
                       tvPoints.setText(item.getPoints() + " Points");
                       tvBonusPoints.setText(item.getBonusPoints() + " Bonus Points");
                   }
                   else
                   {
                           tvBonusPoints.setVisibility(View.GONE);
                           tvPoints.setText(item.getPoints() + " Points");

                       }
                   }
               }

        }
    }
    /**
     * Returns at once; the filtered list arrives later on the UI thread. When calls overlap, each
     * thread posts its own result, so the one posted last is what stays shown.
     */
    public void filter(final String text) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call fills its own list and hands it to setFilterList.
                final List<Passbook> list = new ArrayList<>();
                // Null or empty text copies everything getList returns, which restores the full
                // set.
                if (TextUtils.isEmpty(text)) {
                    list.addAll(getList());
                } else {
                    for (Passbook model : getList()) {
                        // Every description must be non-null. The match is a case-insensitive
                        // substring, so "fuel" matches "Fuel Bonus".
                        if (model.getDescription().toLowerCase().contains(text.toLowerCase())) {
                            list.add(model);



                        }
                    }
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter's data and the refresh are both changed on the UI thread,
                        // where the list view reads them.
                        setFilterList(list);
                        notifyDataSetChanged();

                        // Nothing matching, including an empty full list, shows the no-data toast.
                        if(list.size()==0)
                        {
                            Toast.makeText(mContext,R.string.txt_no_data,Toast.LENGTH_SHORT).show();
                        }
                    }

                });
            }
        });
        thread.start();

    }
}
