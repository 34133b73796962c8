/*
 * Lists enquiries through GenericAdapter, filling a row_enquiry row with the creation date,
 * customer first name, enquiry id with tractor name, and an open or closed status. Closed
 * enquiries show an info icon, and a tap on it goes to OnStatusInfoCallback with the row position.
 * filter narrows the shown items by first name on a background thread. It then posts the result
 * back to the UI thread, where the adapter is refreshed.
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

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.models.Enquiry;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;

public class EnquiryAdapter extends GenericAdapter<Enquiry> {
    private Context mContext;
    private OnStatusInfoCallback onStatusInfoCallback;

    public EnquiryAdapter(Context context, OnViewHolderClick listener, OnStatusInfoCallback onStatusInfoCallback) {
        super(context, listener);
        mContext = context;
        this.onStatusInfoCallback = onStatusInfoCallback;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_enquiry, viewGroup, false);
        return view;
    }

    @Override
    protected void bindView(Enquiry enquiry, final ViewHolder viewHolder) {
        if (enquiry != null) {
            // A new DBManager is created on every bind to look up the tractor name for the
            // enquiry's model code.
            DBManager dbManager = new DBManager(getContext());

            TextView tvDate = (TextView) viewHolder.getView(R.id.tv_date);
            TextView tvModel = (TextView) viewHolder.getView(R.id.tv_model);
            TextView tvInquiryDetails = (TextView) viewHolder.getView(R.id.tv_inquiry_details);
            ImageView imgStatus = (ImageView) viewHolder.getView(R.id.img_status);
            ImageView ivEnqStatusInfo = (ImageView) viewHolder.getView(R.id.iv_enq_status_info);
            TextView tvEnquiryStatus = (TextView) viewHolder.getView(R.id.tv_enquiry_status);

            tvDate.setText("Created Date: " + enquiry.getInquiryDate());

            tvModel.setText("Customer Name: "+enquiry.getFirstName());
            // The model name field holds a tractor code, and the row shows the name found for it.
            // For example, id 42 with a matching tractor gives "42 | " followed by the tractor
            // name.
            tvInquiryDetails.setText(enquiry.getId() + " | " + dbManager.getTractorByTractorCode(enquiry.getModelName()).trim());




            // The status is trimmed and compared ignoring case, so "cl" or " CL " count as closed,
            // and every other value, including empty, shows as open. Both branches set the icon's
            // visibility because rows are recycled and would otherwise keep the previous item's
            // state.
            if (enquiry.getStatus().trim().equalsIgnoreCase("CL")) {
                tvEnquiryStatus.setText(R.string.enq_close);
                ivEnqStatusInfo.setVisibility(View.VISIBLE);
            } else {
                tvEnquiryStatus.setText(R.string.enq_open);
                ivEnqStatusInfo.setVisibility(View.GONE);
            }

            // The listener is reattached on each bind. The position is read at click time, so it
            // stays correct after items move.
            ivEnqStatusInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onStatusInfoCallback != null) {
                        onStatusInfoCallback.onInfoClicked(viewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });


        }
    }

    /**
     * Builds a new list on a worker thread. Empty or null text restores every item.
     * Otherwise it keeps items whose first name contains the text, ignoring case. mContext must be
     * an Activity because of the cast used for the UI hand-off.
     */
    public void filter(final String text) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The new list is final so the UI-thread runnable below can capture it.
                    final List<Enquiry> list = new ArrayList<>();
                    if (TextUtils.isEmpty(text)) {
                        list.addAll(getList());
                    } else {
                        if (list != null) {
                            for (Enquiry item : getList()) {
                                if(item.getFirstName().toLowerCase().contains(text.toLowerCase())) {
                                    list.add(item);
                                }
                            }
                        } else {
                            list.clear();
                        }
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setFilterList(list);
                            notifyDataSetChanged();
                            if (list.size() == 0) {
                                Toast.makeText(mContext, R.string.txt_no_data, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Record not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Receives the adapter position of the row whose status info icon was tapped. Only closed rows
     * show that icon.
     */
    public interface OnStatusInfoCallback {
        void onInfoClicked(int position);
    }

}
