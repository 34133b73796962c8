/*
 * Supplies row inflation and binding for OilPart items to GenericAdapter, a library base class.
 * The click listener goes to the base constructor, and this class does no click handling of its
 * own. bindView shows each value after a localized label.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.OilPart;

import pax.bat.common.adapters.GenericAdapter;

/**
 * Oil part rows with part number, description, MRP and MOQ. A tap adds the part to the cart in
 * the fragment.
 */
public class OilListAdapter extends GenericAdapter<OilPart> {

    /**
     * Kept so bindView can read the label strings.
     */
    private Context mContext;

    public OilListAdapter(Context context, OnViewHolderClick listener) {
        super(context, listener);
        mContext = context;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        // Uses the context handed to createView, not the stored one, to get the inflater service.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.row_oil_part, viewGroup, false);
    }

    @Override
    protected void bindView(OilPart oilPart, ViewHolder viewHolder) {
        // A null item binds nothing and leaves the row's views untouched.
        if (oilPart != null) {
            TextView tvPartNumber = viewHolder.getView(R.id.tv_part_number);
            TextView tvPartDescription = viewHolder.getView(R.id.tv_part_description);
            TextView tvMrp = viewHolder.getView(R.id.tv_mrp);
            TextView tvMoq = viewHolder.getView(R.id.tv_moq);

            // Each value follows its label and a single space, e.g. the part-number label, " ",
            // then the number.
            tvPartNumber.setText(mContext.getString(R.string.txt_part_no) + " " + oilPart.getPartNumber());
            tvPartDescription.setText(oilPart.getPartDescription());
            tvMrp.setText(mContext.getString(R.string.txt_mrp) + " " + oilPart.getMrp());
            tvMoq.setText(mContext.getString(R.string.txt_moq) + " " + oilPart.getMoq());
        }
    }
}
