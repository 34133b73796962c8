/*
 * Shows a list of ordered parts in a RecyclerView, one row per item inflated from the invoice row
 * layout. For each row, onBindViewHolder multiplies the part value by the quantity to get the
 * amount, then writes the part number, quantity and description as labelled text. The list is held
 * by reference as passed in, and a null list gives zero rows.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.OrderDetailsParts;

import java.util.ArrayList;

public class OrderedPartsAdapter extends RecyclerView.Adapter<OrderedPartsAdapter.MyViewHolder> {

    Context context;
    String moq;
    String qty;
    public static boolean add = true;
    String amt;
    ArrayList<OrderDetailsParts> list;

    public OrderedPartsAdapter(Context context, ArrayList<OrderDetailsParts> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Both part value and quantity must parse as doubles; a non-numeric string throws here,
        // outside the try below, so the bind fails. For example "12.5" and "2" give 25.0, shown as
        // "25.0".
        double amt = Double.parseDouble(list.get(position).getPartValue());

        double qty = Double.parseDouble(list.get(position).getQuantity());

        double total = amt * qty;

        holder.tvPartAmount.setText("" + total);
        holder.tvPartNumber.setText("Part Number : " + list.get(position).getPartNumber());

        try {
            // The quantity is cut to a whole number for display, so "2.0" shows "Quantity :2" and
            // "2.7" shows "Quantity :2".
            int quantity = (int) Double.parseDouble(list.get(position).getQuantity());
            holder.tvQuantity.setText("Quantity :" + quantity);
        }catch (NumberFormatException e)
        {
            e.printStackTrace();
            holder.tvQuantity.setText("Quantity :" + list.get(position).getQuantity());
        }
        holder.tvDescription.setText("Description :" + list.get(position).getPartDescription());


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and never reaches
        // onBindViewHolder.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Looks up the four text views once per inflated row, so later binds reuse them instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvPartNumber;
        TextView tvPartAmount;
        TextView tvQuantity;
        TextView tvDescription;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPartNumber = itemView.findViewById(R.id.tv_invoice_number);
            tvQuantity = itemView.findViewById(R.id.tv_invoice_quantity);
            tvPartAmount = itemView.findViewById(R.id.tv_amount);
            tvDescription = itemView.findViewById(R.id.tv_invoice_description);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
        }
    }

}
