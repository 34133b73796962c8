/*
 * Lists the invoices for the stored "tmId" in a vertical list and opens a detail screen on tap.
 * initViews sends the web request when online; otherwise it toasts and pops itself. The
 * AllInvoicesEvent reply fills mInvoiceDataList and a new adapter. recyclerViewListClicked reads
 * that same list by position, so the list and the adapter must stay in step.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.RecyclerViewClickListener;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AllInvoicesEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.models.AllInvoicesDataList;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.AllInvoicesAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import pax.bat.common.helper.UIHelper;

public class InvoicesFragment extends BaseFragment implements RecyclerViewClickListener {
    private RecyclerView.Adapter mInvoiceAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mInvoiceList;
    private TextView tvErrorMessage;
    /**
     * Data behind the adapter, and also the source for the click lookups by position.
     */
    private ArrayList<AllInvoicesDataList> mInvoiceDataList;

    public InvoicesFragment() {
        // Required empty public constructor
    }

    public static InvoicesFragment newInstance() {
        InvoicesFragment fragment = new InvoicesFragment();
        return fragment;
    }

    /**
     * Status is compared to "success" without regard to case. The list is rebuilt from the event
     * on each reply.
     */
    @Subscribe
    public void allInvoiceListEvent(AllInvoicesEvent allInvoicesEvent) {
        hideSpinner();
        if (allInvoicesEvent.getStatus().equalsIgnoreCase("success")) {
            mInvoiceDataList = new ArrayList<>();
            mInvoiceDataList.clear();
            for (AllInvoicesDataList invoice : allInvoicesEvent.getInvoicesDataList()) {
                mInvoiceDataList.add(invoice);
            }
            // An empty list shows the message and hides the list. Otherwise the reverse happens,
            // and a new layout manager and adapter are set on every reply.
            if (mInvoiceDataList.size() == 0) {
                tvErrorMessage.setVisibility(View.VISIBLE);
                mInvoiceList.setVisibility(View.GONE);
            } else {
                tvErrorMessage.setVisibility(View.GONE);
                mInvoiceList.setVisibility(View.VISIBLE);
                mInvoiceList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
                mInvoiceAdapter = new AllInvoicesAdapter(requireActivity(), mInvoiceDataList, this);
                mInvoiceList.setAdapter(mInvoiceAdapter);
            }
        } else {
            // A failure shows the error text without changing the list's visibility.
            tvErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stops the spinner that initViews started, and the screen is left as it is.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent netErrorEvent) {
        hideSpinner();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invoices, container, false);
        initViews(view);
        return view;
    }

    /**
     * The casts need MainActivity as host, since any other activity throws ClassCastException.
     */
    private void initViews(View view) {
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_invoices));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        mInvoiceList = view.findViewById(R.id.list_invoice);
        tvErrorMessage = view.findViewById(R.id.tv_no_invoice);
        if (Utility.isNetworkConnected(getActivity())) {
            WebRequestProcessor requestProcessor = new WebRequestProcessor();
            // Sends the stored "tmId" preference, or an empty string if it is missing.
            requestProcessor.wsGetAllInvoices(App.getPrefHelperInstance().getString("tmId", ""));
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            // Offline, the fragment removes itself instead of showing an empty screen.
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        // Passes the tapped invoice as a parcelable under "INVOICE_DETAILS", and opens the detail
        // fragment in R.id.container with the tag "InvoiceDetails".
        InvoiceDetailsFragment invoiceDetailsFragment = new InvoiceDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INVOICE_DETAILS", mInvoiceDataList.get(position));
        invoiceDetailsFragment.setArguments(bundle);
        UIHelper uiHelper = new UIHelper();
        uiHelper.launchFragment(getFragmentManager(), R.id.container, invoiceDetailsFragment, "InvoiceDetails", true, true);
    }
}
