/*
 * Binds a caller-owned list of NotificationList items to row_notification rows. Each holder looks
 * up its three TextViews once and registers itself as the row's click listener, and
 * onBindViewHolder only fills in text. A tap reports the row's current adapter position, so the
 * listener has to index the same list it passed in. A null list yields zero rows.
 */
package com.torvirel.bigboss.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.models.NotificationList;

import java.util.ArrayList;

/**
 * Notifications of one category: title, sub heading and publish date. A tap passes the row's
 * adapter position to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    /**
     * Held by reference, so the caller's later changes appear once it notifies the adapter; null
     * is allowed and shows an empty list.
     */
    private ArrayList<NotificationList> notificationList;
    private RecyclerViewClickListener recyclerViewClickListener;

    public NotificationAdapter(Activity mContext, ArrayList<NotificationList> notificationList, RecyclerViewClickListener recyclerViewClickListener) {
        this.notificationList = notificationList;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position lies in 0..getItemCount()-1, so the list is non-null whenever this runs.
        NotificationList notification = notificationList.get(position);

        holder.tvTitle.setText(notification.getTITLE());
        holder.tvSubHeading.setText(notification.getSUBHEADING());
        holder.tvDate.setText(notification.getPublishDate());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never binds against it.
        if (notificationList == null) {
            return 0;
        } else {
            return notificationList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvSubHeading;
        TextView tvDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubHeading = itemView.findViewById(R.id.tv_sub_heading);
            tvDate = itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, not captured at bind time, so it reflects
            // inserts or removals made since the row was bound.
            recyclerViewClickListener.recyclerViewListClicked(v, this.getAdapterPosition());
        }
    }
}
