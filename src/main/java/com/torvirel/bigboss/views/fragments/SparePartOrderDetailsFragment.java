/*
 * Shows the invoices of one spare-part order and opens a parts and invoice list for the invoice
 * the user taps. onCreateView reads the order number from the arguments, sends the web request and
 * shows a spinner. The reply arrives in the @Subscribe handler as an OrderPartDetailsEvent; on
 * "Success" the returned array is kept in list and shown through OrderedInvoiceAdapter, or the
 * no-data text is shown when it is empty. recyclerViewListClicked then indexes the same array by
 * adapter position, so taps only work after a successful reply has arrived.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.OrderPartDetailsEvent;
import com.torvirel.bigboss.models.OderDetailsDataList;
import com.torvirel.bigboss.models.OrderDetailsInvoiceParts;
import com.torvirel.bigboss.models.OrderDetailsParts;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.OrderedInvoiceAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import pax.bat.common.helper.UIHelper;

public class SparePartOrderDetailsFragment extends BaseFragment implements RecyclerViewClickListener {

    private View view;
    RecyclerView rvPartsList;
    OrderedInvoiceAdapter orderedInvoiceAdapter;
    TextView tvnoData;
    /**
     * Raw array from the last successful reply; mainInvoiceArray is copied from it in the same
     * order, so an adapter position is also an index into this array.
     */
    OderDetailsDataList[] list;
    ArrayList<OderDetailsDataList> mainInvoiceArray;
    ArrayList<OrderDetailsInvoiceParts> invoiceParts;
    /**
     * Created again on each successful reply and appended to on every row tap, so after taps on
     * two rows it holds the parts of both rows.
     */
    ArrayList<OrderDetailsParts> orderedPartsList;

    @Subscribe
    public void orderPartDetailsResponse(OrderPartDetailsEvent mEvent) {

        hideSpinner();

        String status = mEvent.getStatus();
        // Case is ignored, so "SUCCESS" also matches; any other status only hides the spinner and
        // leaves the views as they were.
        if (status.equalsIgnoreCase("Success")) {
            list = mEvent.getOrderDetailsList();
            mainInvoiceArray = new ArrayList<>();
            for (int i = 0; i < list.length; i++) {
                mainInvoiceArray.add(list[i]);
            }
            // With an empty array no adapter is set and only the no-data text is shown.
            if (mainInvoiceArray.size() == 0) {
                tvnoData.setVisibility(View.VISIBLE);
            } else {
                // Passing this as the listener routes row taps to recyclerViewListClicked.
                orderedInvoiceAdapter = new OrderedInvoiceAdapter(getActivity(), mainInvoiceArray,this);
                rvPartsList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvPartsList.setAdapter(orderedInvoiceAdapter);
                rvPartsList.setLayoutManager(new LinearLayoutManager(getContext()));
            }

            // Collect the invoice parts of every order
            invoiceParts = new ArrayList<>();
            for (int i = 0; i < list.length; i++) {
                OrderDetailsInvoiceParts[] invoiceDetails = list[i].getInvoiceParts();
                if (invoiceDetails!=null) {
                    for (int j = 0; j < invoiceDetails.length; j++) {
                        invoiceParts.add(invoiceDetails[j]);
                    }
                }
            }

            orderedPartsList = new ArrayList<>();

        }

    }





    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        // A network error only hides the spinner; no message is shown.
        hideSpinner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sparepart_order_details, container, false);
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_invoice_details));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        rvPartsList = (RecyclerView) view.findViewById(R.id.rv_parts_list);
        rvPartsList.setLayoutManager(new LinearLayoutManager(getContext()));
        tvnoData = (TextView) view.findViewById(R.id.tv_no_data);
        // The caller must set the order number under "ORDERDETAILS"; with no arguments at all
        // getArguments() returns null and this line throws.
        String soNumber = getArguments().getString("ORDERDETAILS");
        // The reply arrives later, through orderPartDetailsResponse, which hides the spinner shown
        // next.
        new WebRequestProcessor().wsGetOrderDetails(soNumber);
        showSpinner(getActivity());
        return view;
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {

        PartsAndInvoiceListFragment partsFragment = new PartsAndInvoiceListFragment();

        Bundle bundle = new Bundle();
        // The position indexes list directly, matching the order in which mainInvoiceArray was
        // filled.
        OrderDetailsInvoiceParts[] invoiceParts = list[position].getInvoiceParts();
        OrderDetailsParts[] orderedParts = list[position].getParts();

        if (orderedParts != null) {
            for (int i = 0; i < orderedParts.length; i++) {
                orderedPartsList.add(orderedParts[i]);
            }
        }



        ArrayList<OrderDetailsInvoiceParts> arrayList = new ArrayList<>();
        // A null array is skipped, so the next fragment gets an empty list rather than null.
        if(invoiceParts!=null && !invoiceParts.equals("null")) {
            for (int i = 0; i < invoiceParts.length; i++) {
                arrayList.add(invoiceParts[i]);
            }
        }
        // The invoice parts of the tapped row and the accumulated ordered parts are passed as
        // serializable lists under these two keys.
        bundle.putSerializable("PARTDETAILS", arrayList);
        bundle.putSerializable("ORDEREDPARTS", orderedPartsList );
        partsFragment.setArguments(bundle);
        new UIHelper().launchFragment(getFragmentManager(), R.id.container, partsFragment, "spareInvoiceDetails", true, true);


    }
}
