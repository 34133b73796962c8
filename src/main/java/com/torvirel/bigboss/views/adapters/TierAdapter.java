/*
 * Binds a list of Tier objects into row_tier rows of a RecyclerView, putting each tier's name and
 * points in two text views and colouring the first row with the primary colour.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.Tier;

import java.util.ArrayList;
import java.util.List;

public class TierAdapter extends RecyclerView.Adapter<TierAdapter.MyViewHolder> {

    /**
     * The constructor stores the list it is given without copying it, and getItemCount and
     * onBindViewHolder read it directly, so changes to it show only after the adapter is notified.
     */
    private List<Tier> tierList;
    private Context mContext;

    /**
     * View holder class
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTier, tvPoints;
        private LinearLayout llItem;


        public MyViewHolder(View view) {
            super(view);
            // Views are looked up once per holder here, so binding does not repeat findViewById.
            tvTier = (TextView) view.findViewById(R.id.tv_tier);
            tvPoints = (TextView) view.findViewById(R.id.tv_points);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);

        }
    }


    public TierAdapter(Context context, ArrayList<Tier> tierList) {
        this.tierList = tierList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tier, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvTier.setText(tierList.get(position).getTierName());
        holder.tvPoints.setText(tierList.get(position).getPoints());

        // Only position 0, the first tier, gets colorPrimary on both its texts.
        if (position == 0) {

            holder.tvTier.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.tvPoints.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }


    }

    @Override
    public int getItemCount() {
        return tierList.size();
    }
}
