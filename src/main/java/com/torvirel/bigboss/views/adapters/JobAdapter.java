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
import com.torvirel.bigboss.models.Jobs;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;

/**
 * Job card rows with job card number, date of service, customer, service type and tractor.
 * filter() narrows the shown list by service type.
 */
public class JobAdapter extends GenericAdapter<Jobs> {

    private Context mContext;

    public JobAdapter(Context context, OnViewHolderClick listener) {
        super(context, listener);
        mContext = context;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.row_job, viewGroup, false);
    }

    @Override
    protected void bindView(Jobs job, ViewHolder viewHolder) {
        if (job != null) {
            TextView tvJobId = viewHolder.getView(R.id.tv_job_id);
            TextView tvDate = viewHolder.getView(R.id.tv_date);
            TextView tvCustomerName = viewHolder.getView(R.id.tv_customer_name);
            TextView tvServiceType = viewHolder.getView(R.id.tv_service_type);
            TextView tvTractor = viewHolder.getView(R.id.tv_tractor);

            tvJobId.setText(mContext.getString(R.string.job_row_job_card_no) + " " + job.getJobId());
            tvDate.setText(job.getDateofservice());
            tvCustomerName.setText(mContext.getString(R.string.job_row_customer_name) + " " + job.getCustomername());
            // The sub type is appended only when there is one, e.g. "Scheduled Services | Paid Jobs".
            if (TextUtils.isEmpty(job.getServiceSubtype())) {
                tvServiceType.setText(job.getServicetype());
            } else {
                tvServiceType.setText(job.getServicetype() + " | " + job.getServiceSubtype());
            }
            tvTractor.setText(job.getTractormodel() + " | " + job.getTractorsn());
        }
    }

    /**
     * Runs on a worker thread and hands the result to the UI thread, so mContext must be an
     * Activity. Empty text restores every job; otherwise jobs whose service type contains the text,
     * ignoring case, are kept.
     */
    public void filter(final String text) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Jobs> list = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    list.addAll(getList());
                } else {
                    for (Jobs item : getList()) {
                        if (item.getServicetype() != null
                                && item.getServicetype().toLowerCase().contains(text.toLowerCase())) {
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
