/*
 * Lists the user's spare-part orders and leads to order details or a new order. Creating the view
 * requests all parts orders for the stored tmId. The AllPartsOrderEvent handler copies the orders
 * into historyArrayList, sorts them in descending order of their order-date strings and binds them
 * to a SpareOrdersAdapter. Row clicks index into that same list to open
 * SparePartOrderDetailsFragment. The add menu action clears App.selectedPartsList before opening
 * SparePartsListFragment.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AllPartsOrderEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.models.AllOrders;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.SpareOrdersAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pax.bat.common.helper.UIHelper;

public class SpareOrdersFragment extends BaseFragment implements RecyclerViewClickListener {
    private RecyclerView rvHistory;
    /**
     * Filled only by a successful response. It is the same list object handed to the adapter, so a
     * clicked position maps directly to an entry here.
     */
    ArrayList<AllOrders> historyArrayList;
    TextView tvNoSpareOrder;

    public static SpareOrdersFragment newInstance() {
        return new SpareOrdersFragment();
    }

    /**
     * Every exception raised while handling the response is caught and printed, so none propagates
     * back to the bus.
     */
    @Subscribe
    public void allPartsOrdersresponse(AllPartsOrderEvent event) {
        try {
            hideSpinner();

            // The status is compared without regard to case. A non-success status only reveals the
            // no-orders text, while a success with zero orders binds an empty list.
            if (event.getStatus().equalsIgnoreCase("SUCCESS")) {

                AllOrders[] dataList = event.getDataList();
                historyArrayList = new ArrayList<>();
                String orderno, orderdate, ordervalue, invoicenumber, invoicedate, invoicevalue, orderstatus;
                int totalparts;
                // Each order is rebuilt field by field into a new AllOrders, so the list holds new
                // objects, not the event's array entries.
                for (int i = 0; i < dataList.length; i++) {

                    orderno = dataList[i].getOrderno();
                    orderdate = dataList[i].getOrderdate();
                    ordervalue = dataList[i].getOrdervalue();
                    totalparts = dataList[i].getTotalparts();
                    invoicenumber = dataList[i].getInvoicenumber();
                    invoicedate = dataList[i].getInvoicedate();
                    invoicevalue = dataList[i].getInvoicevalue();
                    orderstatus = dataList[i].getOrderstatus();

                    historyArrayList.add(new AllOrders(orderno, orderdate, ordervalue, totalparts, invoicenumber, invoicedate, invoicevalue, orderstatus));
                }

                // Order dates are compared as strings, character by character, and the reverse
                // then puts the greatest string first: "09" and "10" sort to "09", "10" and end as
                // "10", "09".
                Collections.sort(historyArrayList, new Comparator<AllOrders>() {
                    public int compare(AllOrders obj1, AllOrders obj2) {
                        return obj1.getOrderdate().compareTo(obj2.getOrderdate());
                    }
                });
                Collections.reverse(historyArrayList);

                SpareOrdersAdapter spareOrdersAdapter = new SpareOrdersAdapter(getActivity(), historyArrayList, this);
                LinearLayoutManager lManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rvHistory.setLayoutManager(lManager);
                rvHistory.setAdapter(spareOrdersAdapter);

            } else {
                try {
                    tvNoSpareOrder.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_spare));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        rvHistory = (RecyclerView) view.findViewById(R.id.rv_history);
        tvNoSpareOrder = (TextView) view.findViewById(R.id.tv_no_history);
        ImageButton addSpare = (ImageButton) view.findViewById(R.id.fab);

        // Offline, no request is made and the screen pops itself after the toast; otherwise the
        // spinner shows until the response handler hides it.
        if (Utility.isNetworkConnected(getActivity())) {
            WebRequestProcessor mProcessor = new WebRequestProcessor();
            mProcessor.wsGetAllPartsOrders(App.getPrefHelperInstance().getString("tmId", ""));
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {

        // The order number under the key "ORDERDETAILS" is the only argument the details fragment
        // receives.
        SparePartOrderDetailsFragment sparePartOrderDetailsFragment = new SparePartOrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDERDETAILS", historyArrayList.get(position).getOrderno());
        sparePartOrderDetailsFragment.setArguments(bundle);
        new UIHelper().launchFragment(getFragmentManager(), R.id.container, sparePartOrderDetailsFragment, "orderPartsDetails", true, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only because initView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_add_option, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {

            // The shared selection is cleared first, so a new order starts with no parts left over
            // from an earlier one.
            App.selectedPartsList.clear();
            SparePartsListFragment sparePartsListFragment = SparePartsListFragment.newInstance();
            new UIHelper().launchFragment(getFragmentManager(), R.id.container, sparePartsListFragment, "PartsList", true, true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
