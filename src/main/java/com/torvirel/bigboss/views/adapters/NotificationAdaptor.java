/*
 * Shows a notification list that starts empty and is replaced through setList. setList also tells
 * the FragmentInteractor whether the new list is empty, so the fragment can switch to its empty
 * state. Each holder finds its TextViews once and listens for taps on its row. On a tap, the
 * holder looks up the object at its current position in the adapter's list and hands that object,
 * not an index, to viewMediaData.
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
import com.torvirel.bigboss.models.NotificationResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notification centre: title, message and media type. A tap hands the notification
 * to the fragment, which opens its media.
 */
public class NotificationAdaptor extends RecyclerView.Adapter<NotificationAdaptor.MyViewHolder> {

    private FragmentInteractor fragmentInteractor;
    /**
     * Starts as an empty list so getItemCount returns 0 before the first setList.
     */
    private List<NotificationResultObject> notificationList = new ArrayList<>();

    public NotificationAdaptor(Activity mContext, FragmentInteractor fragmentInteractor) {
        this.fragmentInteractor = fragmentInteractor;
    }

    /**
     * Keeps the caller's list by reference; the caller notifies the adapter afterwards.
     */
    public void setList(List<NotificationResultObject> notificationList) {
        this.notificationList = notificationList;
        // Reported on every call, even when the list did not change; an empty list sends true.
        fragmentInteractor.isNoItem(notificationList.isEmpty());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_center, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NotificationResultObject notification = notificationList.get(position);

        holder.tvTitle.setText(notification.getTitle());
        holder.tvMessage.setText(notification.getMessage());
        holder.tvMediaType.setText(notification.getMediaType());
    }

    @Override
    public int getItemCount() {
        // No null check here: the field starts as an empty list and is otherwise set only through
        // setList.
        return notificationList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvMessage;
        TextView tvMediaType;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvMediaType = itemView.findViewById(R.id.tv_media_type);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The object is resolved from the list held at tap time, so the fragment needs no copy
            // of the list.
            fragmentInteractor.viewMediaData(notificationList.get(this.getAdapterPosition()));
        }
    }

    /**
     * Implemented by the hosting fragment; this adapter calls isNoItem from setList and
     * viewMediaData on a tap.
     */
    public interface FragmentInteractor {
        void showError(String msg);

        void isNoItem(boolean isNoItem);

        void viewMediaData(NotificationResultObject object);
    }
}
