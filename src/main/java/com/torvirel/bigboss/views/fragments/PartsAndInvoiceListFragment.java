/*
 * Shows two lists handed in through the fragment arguments: invoiced parts and ordered parts. When
 * the view is created, initWidget binds the views and reads both serialized lists from the
 * argument bundle under "PARTDETAILS" and "ORDEREDPARTS". For each list it either attaches a
 * vertical list adapter or reveals an empty-state text. No network call or event subscription is
 * made, so the screen shows only what the creator of the fragment put into its arguments.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.OrderDetailsInvoiceParts;
import com.torvirel.bigboss.models.OrderDetailsParts;
import com.torvirel.bigboss.views.adapters.InvoicedPartsAdapter;
import com.torvirel.bigboss.views.adapters.OrderedPartsAdapter;

import java.util.ArrayList;

public class PartsAndInvoiceListFragment extends BaseFragment{
    /**
     * Empty-state labels; each is made visible only when its list arrives non-null but holds zero
     * items.
     */
    TextView tvNoInvoice, tvNoPartData;
    InvoicedPartsAdapter invoiceAdapter;
    OrderedPartsAdapter orderedPartsAdapter;
    ArrayList<OrderDetailsInvoiceParts> invoicedpartsList;
    ArrayList<OrderDetailsParts> orderedPartsList;
    RecyclerView rvInvoicedParts, rvOrderedParts;
    private RecyclerView.LayoutManager m_LayoutManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_and_parts_list, container, false);

        initWidget(view);
        return view;
    }

    private void initWidget(View view) {
        rvInvoicedParts = (RecyclerView) view.findViewById(R.id.rv_invoice_list);
        rvOrderedParts = (RecyclerView) view.findViewById(R.id.rv_parts_list);
        tvNoInvoice = (TextView) view.findViewById(R.id.tv_no_invoice);
        tvNoPartData = (TextView) view.findViewById(R.id.tv_no_data);


        // Arguments are expected to be set before the view is created, and the unchecked casts
        // assume the caller stored ArrayLists of exactly these element types under these keys.
        Bundle args = getArguments();
        invoicedpartsList = (ArrayList<OrderDetailsInvoiceParts>) args.getSerializable("PARTDETAILS");
        orderedPartsList = (ArrayList<OrderDetailsParts>) args.getSerializable("ORDEREDPARTS");

        // A null list leaves the section as the layout defines it, with no adapter and no empty
        // text; only a present but empty list shows tvNoInvoice.
        if (invoicedpartsList != null) {
            if (invoicedpartsList.size() > 0) {
                invoiceAdapter = new InvoicedPartsAdapter(getActivity(), invoicedpartsList);
                rvInvoicedParts.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvInvoicedParts.setAdapter(invoiceAdapter);
                rvInvoicedParts.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                tvNoInvoice.setVisibility(View.VISIBLE);
            }
        }

        // Same rule as the invoice list: null changes nothing, zero items shows tvNoPartData, and
        // otherwise the ordered parts adapter is attached.
        if (orderedPartsList != null) {
            if (orderedPartsList.size() > 0) {
                orderedPartsAdapter = new OrderedPartsAdapter(getActivity(), orderedPartsList);
                rvOrderedParts.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvOrderedParts.setAdapter(orderedPartsAdapter);
                rvOrderedParts.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                tvNoPartData.setVisibility(View.VISIBLE);
            }
        }
    }


}
