/*
 * Shows a chart of points per activity, one row per Points item, with its activity, quantity,
 * points and amount. Quantity is the only field that is reformatted: zero becomes "NA", other
 * whole numbers are shown after parsing, and anything else is shown raw. The list is kept by
 * reference and must be non-null, since getItemCount calls size on it directly.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.Points;

import java.util.ArrayList;
import java.util.List;

public class PointsChartAdapter extends RecyclerView.Adapter<PointsChartAdapter.MyViewHolder> {

    private List<Points> pointsList;

    private Context mContext;

    public PointsChartAdapter(Context context, ArrayList<Points> pointsList)
    {
        this.pointsList=pointsList;

        this.mContext=context;
    }

    @NonNull
    @Override
    public PointsChartAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_points,parent,false);

        return new PointsChartAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)  {

        Points points = pointsList.get(position);

        holder.tvActivity.setText(points.getActivity());

        try
        {
            // The quantity must be a whole number. "0" shows "NA". If it fails to parse (for
            // example "2.5" or null), the quantity is shown as received.
            int quantity = Integer.parseInt(points.getQuantity());
            if (quantity == 0)
            {
                holder.tvQuantity.setText("NA");
            }
            else
            {
                // Parsing normalises the text, so "007" shows as "7".
                holder.tvQuantity.setText("" + quantity);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            holder.tvQuantity.setText(points.getQuantity());
        }

       // Points and amount are shown exactly as the model holds them, with no parsing or
       // formatting.
       holder.tvPoints.setText(points.getPoints());
       holder.tvAmount.setText(points.getAmount());

    }

    @Override
    public int getItemCount() {

        // There is no null check here, unlike the quantity parse above.
        return pointsList.size();
    }

    /**
     * Caches each row's views once at inflation so every bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder   {

        public TextView tvActivity;
        public TextView tvQuantity;
        public TextView tvPoints;
        LinearLayout llItem;
        public TextView tvAmount;



        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvActivity = itemView.findViewById(R.id.tv_activity);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvPoints = itemView.findViewById(R.id.tv_points);
            llItem = itemView.findViewById(R.id.ll_item);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }


    }
}
