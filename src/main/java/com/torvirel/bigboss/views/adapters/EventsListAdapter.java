/*
 * Shows event entries through GenericAdapter, inflating a row_event row for each and writing only
 * the event name into it.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.Events;

import pax.bat.common.adapters.GenericAdapter;

public class EventsListAdapter extends GenericAdapter<Events> {

    private Context mContext;

    public EventsListAdapter(Context context, OnViewHolderClick listener) {
        super(context, listener);
        mContext = context;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_event, viewGroup, false);
        return view;
    }

    @Override
    protected void bindView(Events events, final ViewHolder viewHolder) {
        // Null items are skipped, which leaves the recycled row's previous text in place.
        if (events != null) {

            TextView tvTrainingName = (TextView) viewHolder.getView(R.id.tv_training_name);
            // Concatenating with "" turns the name into a String, so a null name appears as the
            // text "null" rather than clearing the view.
            tvTrainingName.setText(""+events.getEventName());
        }
    }


}
