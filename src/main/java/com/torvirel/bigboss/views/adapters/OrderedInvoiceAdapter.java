/*
 * Binds the invoices of one spare part order to row_ordered_invoice rows. Each row shows the
 * invoice number and value after localized labels, plus the date and status. Every value passes
 * through valueOrNotAvailable, so a missing field shows a fixed placeholder instead of a blank.
 * Holders look up their four TextViews once, and a tap reports the row's current adapter position
 * to the listener, which resolves the invoice from its own list.
 */
package com.torvirel.bigboss.views.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.models.OderDetailsDataList;

import java.util.ArrayList;

/**
 * Invoices of one spare part order: invoice number, date, value and status. A tap passes the
 * row's adapter position to the listener, which opens the invoiced and ordered parts.
 */
public class OrderedInvoiceAdapter extends RecyclerView.Adapter<OrderedInvoiceAdapter.MyViewHolder> {

    /**
     * Used only for string resources: the row labels and the not-available placeholder.
     */
    private Activity mContext;
    private ArrayList<OderDetailsDataList> invoiceList;
    private RecyclerViewClickListener recyclerViewClickListener;

    public OrderedInvoiceAdapter(Activity mContext, ArrayList<OderDetailsDataList> invoiceList, RecyclerViewClickListener recyclerViewClickListener) {
        this.mContext = mContext;
        this.invoiceList = invoiceList;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ordered_invoice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OderDetailsDataList invoice = invoiceList.get(position);

        // An order part that is not invoiced yet has no invoice number, date or value.
        holder.tvInvoiceNumber.setText(mContext.getString(R.string.ordered_invoice_row_number) + " " + valueOrNotAvailable(invoice.getInvoicenumber()));
        holder.tvDate.setText(valueOrNotAvailable(invoice.getInvoicedate()));
        // The label stays even when the value falls back, e.g. the value label followed by the
        // not-available text.
        holder.tvAmount.setText(mContext.getString(R.string.ordered_invoice_row_value) + " " + valueOrNotAvailable(invoice.getInvoicevalue()));
        // A status still pending from the server shows the same placeholder as the other fields.
        holder.tvStatus.setText(valueOrNotAvailable(invoice.getOrderstatus()));
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either shows not_available, e.g. a null
     * invoice date. Any non-empty value, including whitespace, is shown as it is.
     */
    private String valueOrNotAvailable(String value) {
        if (TextUtils.isEmpty(value)) {
            return mContext.getString(R.string.not_available);
        } else {
            return value;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads it.
        if (invoiceList == null) {
            return 0;
        } else {
            return invoiceList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvInvoiceNumber;
        TextView tvDate;
        TextView tvAmount;
        TextView tvStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInvoiceNumber = itemView.findViewById(R.id.tv_invoice_number);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvStatus = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the listener indexes the list as it stands
            // then.
            recyclerViewClickListener.recyclerViewListClicked(v, this.getAdapterPosition());
        }
    }
}
