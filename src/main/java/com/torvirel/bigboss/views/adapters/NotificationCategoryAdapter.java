/*
 * Binds a caller-owned list of NotificationCategory items to row_notification_category rows, each
 * showing a category name and how many notifications it holds. Holders look up their views once
 * and forward taps as the row's current adapter position. The listener resolves the category from
 * its own list, typically to open that category's notifications. A null list yields zero rows.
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
import com.torvirel.bigboss.models.NotificationCategory;

import java.util.ArrayList;

/**
 * Notification categories with their name and the number of notifications in each. A tap passes
 * the row's adapter position to the listener.
 */
public class NotificationCategoryAdapter extends RecyclerView.Adapter<NotificationCategoryAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; null is allowed and shows no rows.
     */
    private ArrayList<NotificationCategory> categoryList;
    private RecyclerViewClickListener recyclerViewClickListener;

    public NotificationCategoryAdapter(Activity mContext, ArrayList<NotificationCategory> categoryList, RecyclerViewClickListener recyclerViewClickListener) {
        this.categoryList = categoryList;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NotificationCategory category = categoryList.get(position);

        holder.tvCategoryName.setText(category.getNAMECATEGORY());
        // The count is the length of the category's notification array, e.g. three notifications
        // show "3". It is converted with String.valueOf because setText(int) would treat the
        // number as a string resource id.
        holder.tvCount.setText(String.valueOf(category.getList().length));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads it.
        if (categoryList == null) {
            return 0;
        } else {
            return categoryList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvCategoryName;
        TextView tvCount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            tvCount = itemView.findViewById(R.id.tv_notification_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it matches the list after any later changes.
            recyclerViewClickListener.recyclerViewListClicked(v, this.getAdapterPosition());
        }
    }
}
