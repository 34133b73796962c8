/*
 * Lists spare-part orders with id, date, value, total parts and status, and passes row taps to a
 * RecyclerViewClickListener. Missing values fall back to display defaults: "0" for the value and
 * "No data" for the status. The list is held by reference, and a null list gives zero rows.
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
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.models.AllOrders;

import java.util.ArrayList;

public class SpareOrdersAdapter extends RecyclerView.Adapter<SpareOrdersAdapter.MyViewHolder> {

    Context context;
    /**
     * Receives each row tap, along with the tapped view and its adapter position.
     */
    RecyclerViewClickListener listener;
    String moq;
    String qty;
    public static boolean add = true;
    String amt;
    ArrayList<AllOrders> list;

    public SpareOrdersAdapter(Context context, ArrayList<AllOrders> list, RecyclerViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        AllOrders allOrders = list.get(position);

        holder.tvPartName.setText("Order Id: " + allOrders.getOrderno());
        holder.tvDate.setText(allOrders.getOrderdate());
        // Null, "" or a single space shows "0". Anything else is shown as is, so two spaces
        // display as blank.
        if (allOrders.getOrdervalue() != null) {
            if (allOrders.getOrdervalue().equals("") || allOrders.getOrdervalue().equals(" ")) {
                holder.tvAmount.setText("0");
            } else {
                holder.tvAmount.setText(allOrders.getOrdervalue());
            }

        } else {
            holder.tvAmount.setText("0");
        }
        // Concatenation turns a null count into "Total Parts: null".
        holder.tvQuantity.setText("Total Parts: " + allOrders.getTotalparts());

        if (allOrders.getOrderstatus() != null) {
            // A status that is the text "null", in any case such as "NULL", is treated like a real
            // null.
            if (!allOrders.getOrderstatus().equalsIgnoreCase("null")) {
                holder.tvOrderStatus.setText(allOrders.getOrderstatus());
            } else {
                holder.tvOrderStatus.setText("No data");
            }
        } else {
            holder.tvOrderStatus.setText("No data");
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvPartName;
        TextView tvAmount;
        TextView tvDate;
        TextView tvOrderStatus;
        public TextView tvQuantity;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPartName = itemView.findViewById(R.id.tv_part);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvQuantity = itemView.findViewById(R.id.tv_total_parts);
            tvOrderStatus = itemView.findViewById(R.id.tv_part_order_status);
            // The whole row is the tap target, not a single view inside it.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout, so the listener should expect -1.
            listener.recyclerViewListClicked(v, this.getAdapterPosition());
        }
    }

}
