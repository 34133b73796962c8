/*
 * Shows survey feedback items in rows of the row_enquiry layout and narrows them by a text query.
 * filter builds the matching list on a new background thread from the items returned by getList.
 * It then posts back to the UI thread of the Activity held in mContext, where setFilterList and
 * notifyDataSetChanged run and a toast reports an empty result.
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
import com.torvirel.bigboss.models.SurveyFeedback;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;

public class SurveyFeedbackAdapter extends GenericAdapter<SurveyFeedback> {

    /**
     * Used for the UI-thread hop and the toast in filter, so it must be an Activity or the cast
     * there throws ClassCastException.
     */
    private Context mContext;


    public SurveyFeedbackAdapter(Context context, OnViewHolderClick onViewHolderClick) {
        super(context, onViewHolderClick);
        this.mContext = context;
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater.inflate(R.layout.row_enquiry, parent, false);
    }

    @Override
    protected void bindView(SurveyFeedback surveyFeedback, ViewHolder viewHolder) {
        if (surveyFeedback != null) {
            TextView date = viewHolder.getView(R.id.tv_date);
            TextView tvCustomerName = viewHolder.getView(R.id.tv_customer_name);

            // The survey id goes into the tv_date view, and concatenation makes it a String so
            // setText shows it as text.
            date.setText(surveyFeedback.getSurvey_id() + "");
            tvCustomerName.setText(surveyFeedback.getSurvey_question_type());
        }
    }


    /**
     * Matching is a case-insensitive substring test on the question type, so the query "rat" keeps
     * an item whose type is "Rating". A null or empty query keeps every item.
     */
    public void filter(String s) {
        new Thread(new Runnable() {
            public void run() {
                // Each call fills its own list, so overlapping calls never share one.
                final List<SurveyFeedback> list = new ArrayList<>();

                if (TextUtils.isEmpty(s)) {
                    list.addAll(getList());
                } else {
                    for (SurveyFeedback item : SurveyFeedbackAdapter.this.getList()) {
                        if (item.getSurvey_question_type().toLowerCase().contains(s.toLowerCase())) {
                            list.add(item);
                        }

                    }
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setFilterList(list);
                        notifyDataSetChanged();
                        if (list.size() == 0) {
                            Toast.makeText(mContext, R.string.txt_no_data, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }).start();
    }


}
