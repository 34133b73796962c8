/*
 * Lists the parts of an invoice in a RecyclerView, one row_invoice row per
 * OrderDetailsInvoiceParts with part number, quantity, line amount and description. Quantity and
 * value arrive as strings, and onBindViewHolder parses them as doubles to compute the amount.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.OrderDetailsInvoiceParts;

import java.util.ArrayList;

public class InvoicedPartsAdapter extends RecyclerView.Adapter<InvoicedPartsAdapter.MyViewHolder> {
    Context context;
    ArrayList<OrderDetailsInvoiceParts> list;
    String moq, amt, qty;

    public static boolean add = true;

    public InvoicedPartsAdapter(Context context, ArrayList<OrderDetailsInvoiceParts> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public InvoicedPartsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice, parent, false);
        return new InvoicedPartsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The raw value is set first so it stays displayed if parsing below fails.
        holder.tvPartAmount.setText(list.get(position).getInvoiceValueForPart());
        holder.tvPartNumber.setText("Part Number : "+list.get(position).getInvoicePartNumber());
        try {
            // The quantity is truncated to an int for display, so "3.0" shows "Quantity :3". The
            // amount is the value times the quantity as a double, so "12.5" and "4" give "50.0".
            holder.tvQuantity.setText("Quantity :"+(int) Double.parseDouble(list.get(position).getInvoiceQuantityForPart()));
            holder.tvPartAmount.setText("" +Double.parseDouble(list.get(position).getInvoiceValueForPart())*Double.parseDouble(list.get(position).getInvoiceQuantityForPart()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.tvQuantity.setText("Quantity :"+list.get(position).getInvoiceQuantityForPart());

        }
        holder.tvDescription.setText("Description :"+list.get(position).getInvoicePartDescription());
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvPartNumber,tvQuantity,tvPartAmount,tvDescription;

        public MyViewHolder(View view) {
            super(view);
            tvPartNumber = (TextView) view.findViewById(R.id.tv_invoice_number);
            tvQuantity = (TextView) view.findViewById(R.id.tv_invoice_quantity);
            tvPartAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvDescription = (TextView) view.findViewById(R.id.tv_invoice_description);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

}
