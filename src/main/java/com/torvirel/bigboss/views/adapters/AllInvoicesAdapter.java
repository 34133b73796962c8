/*
 * Shows a list of invoice records in a RecyclerView, one row_single_invoice row per
 * AllInvoicesDataList entry. The adapter keeps the list it was given and reads it by position.
 * onCreateViewHolder inflates a row, MyViewHolder caches its seven text views, and
 * onBindViewHolder fills them. A tap on any row goes to the RecyclerViewClickListener with the row
 * view and its adapter position. Text fields that are null or empty fall back to the app's "not
 * available" string.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.DateManagement;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.models.AllInvoicesDataList;

import java.util.ArrayList;

public class AllInvoicesAdapter extends RecyclerView.Adapter<AllInvoicesAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<AllInvoicesDataList> invoiceList;
    private RecyclerViewClickListener recyclerViewClickListener;

    /**
     * Caches the row's text views so binding doesn't search the view tree again, and registers
     * itself as the click handler for the whole row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvInvoiceDate, tvInvoiceAmount, tvCustName,tvInvoiceNum,tvInvoiceType,tvDealerCode,tvBranchCode;

        public MyViewHolder(View view) {
            super(view);

            tvInvoiceDate = (TextView) view.findViewById(R.id.tv_date);
            tvCustName = (TextView) view.findViewById(R.id.tv_cust_name);
            tvInvoiceAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvInvoiceNum = view.findViewById(R.id.tv_invoice_num);
            tvInvoiceType = view.findViewById(R.id.tv_invoice_type);
            tvDealerCode = view.findViewById(R.id.tv_dealer_code);
            tvBranchCode = view.findViewById(R.id.tv_branch_code);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The listener is optional, and with null the tap is ignored. getAdapterPosition gives
            // the row's current position, which can be NO_POSITION while the row is being removed.
            if (recyclerViewClickListener != null)
                recyclerViewClickListener.recyclerViewListClicked(itemView, this.getAdapterPosition());
        }

    }

    public AllInvoicesAdapter(Context mContext, ArrayList<AllInvoicesDataList> invoiceList, RecyclerViewClickListener recyclerViewClickListener) {
        this.mContext = mContext;
        this.invoiceList = invoiceList;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @Override
    public AllInvoicesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_invoice, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AllInvoicesDataList invc = invoiceList.get(position);

        // The raw invoice date is reformatted by DateManagement before it is shown.
        holder.tvInvoiceDate.setText(DateManagement.getYYYY_MM_ddFormattedDate(invc.getInvoiceDt()));
        holder.tvInvoiceAmount.setText(invc.getInvoiceTot());
        // The customer name is shown bare, while the fields below add a label prefix. For example,
        // an empty invoice number renders as "Invoice Number: " followed by the not-available
        // string. These strings come from App.sContext rather than the adapter's own context.
        if(TextUtils.isEmpty(invc.getCustName())) {
            holder.tvCustName.setText(App.sContext.getString(R.string.not_available));
        } else {
            holder.tvCustName.setText(invc.getCustName());
        }

        if(TextUtils.isEmpty(invc.getInvoiceNo())){
            holder.tvInvoiceNum.setText("Invoice Number: "+App.sContext.getString(R.string.not_available));
        } else {
            holder.tvInvoiceNum.setText("Invoice Number: "+invc.getInvoiceNo());
        }

        if(TextUtils.isEmpty(invc.getDlrCode())){
            holder.tvDealerCode.setText("Dealer Code: "+App.sContext.getString(R.string.not_available));
        } else {
            holder.tvDealerCode.setText("Dealer Code: "+invc.getDlrCode());
        }

        if(TextUtils.isEmpty(invc.getBranchCode())){
            holder.tvBranchCode.setText("Branch Code: "+App.sContext.getString(R.string.not_available));
        } else {
            holder.tvBranchCode.setText("Branch Code: "+invc.getBranchCode());
        }

        if(TextUtils.isEmpty(invc.getInvoiceType())){
            holder.tvInvoiceType.setText("Invoice Type: "+App.sContext.getString(R.string.not_available));
        } else {
            holder.tvInvoiceType.setText("Invoice Type: "+invc.getInvoiceType());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows instead of failing.
        if (invoiceList == null) {
            return 0;
        } else {
            return invoiceList.size();
        }
    }
}
