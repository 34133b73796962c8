/*
 * Shows the spare-parts cart held in the shared App.selectedPartsList, keeps its grand total and
 * places the order. initView binds the views, wires the buttons and builds a SpareOrderAdapter. It
 * runs from onCreateView, and again from setUserVisibleHint once a view exists. The adapter calls
 * back through OrderPartsListener to recompute or blank the total, or to hide the order controls
 * when the cart empties. The order button checks every quantity and then sends the list and total
 * to the server. orderParts logs an analytics event and confirms the order number, and onResume
 * logs a screen view.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.helpers.AnalyticsEventsHelper;
import com.torvirel.bigboss.jobs.util.DateManagement;
import com.torvirel.bigboss.jobs.util.OrderPartsListener;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.OrderPartsEvent;
import com.torvirel.bigboss.models.PlaceOrderData;
import com.torvirel.bigboss.models.ScreenEventData;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.SpareOrderAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderPartsFragment extends BaseFragment implements OrderPartsListener {
    private View view;
    private RecyclerView rvOrdersList;
    private Button btnOrder;
    private SpareOrderAdapter adapter;
    private TextView tvMainTotal;
    Context mContext;

    private TextView noOrders;
    /**
     * Holds one flag per cart entry, rebuilt by validateQuantity. A single false blocks the order.
     */
    private ArrayList<Boolean> valid_quanty_arr;
    private AppCompatTextView emptyCart;
    private ImageView fabAddOrder;
    private TextView tvNote;
    private boolean FLAG_Order = false;
    /**
     * Grand total written by setMasterTotal. It is sent with the order and logged in analytics,
     * and it stays 0 until the adapter calls setMasterTotal.
     */
    float total = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // view is null until onCreateView has run, so visibility changes that come before the
        // layout exists are ignored. After that, each change rebuilds the adapter and the
        // validation list.
        if (view != null) {
            initView(view);
        }
    }

    public static OrderPartsFragment newInstance() {
        OrderPartsFragment fragment = new OrderPartsFragment();
        return fragment;
    }

    @Subscribe
    public void orderParts(OrderPartsEvent orderPartsEvent) {
        hideSpinner();
        if (orderPartsEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            String orderNumber = orderPartsEvent.getOrderList().getOrderno();
            String tmId = App.getPrefHelperInstance().getString("tmId", "");
            final Date date = Calendar.getInstance().getTime();
            AnalyticsEventsHelper analyticsEventsHelper = new AnalyticsEventsHelper();
            // The date and time both come from the same Date, so they describe one moment. The
            // part count is logged as a string.
            analyticsEventsHelper.logOrderEvent(new PlaceOrderData(tmId, orderNumber,
                    total, String.valueOf(App.selectedPartsList.size()),
                    DateManagement.getCurrentDateForAnalytics(date),
                    DateManagement.getCurrentTimeForAnalytics(date)));
            hideSpinner();
            new Utility().showAlert(getActivity(),
                    "Order placed successfully. Order number is " + orderNumber, getFragmentManager(), true);
            hideSoftKeyboard();
        } else {
            // On failure, the server's own message is shown.
            Toast.makeText(getActivity(), orderPartsEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        hideSpinner();
        Toast.makeText(getActivity(), "Something went wrong.Please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_order, container, false);
        initView(view);
        // mContext is set only after initView, which is why initView calls getActivity() directly.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String tmId = App.getPrefHelperInstance().getString("tmId", "");
        final Date date = Calendar.getInstance().getTime();
        AnalyticsEventsHelper analyticsEventsHelper = new AnalyticsEventsHelper();
        // A screen event is logged on every resume, including returns from other screens.
        analyticsEventsHelper.logScreenEvent(new ScreenEventData("PlaceOrderScreen", tmId,
                DateManagement.getCurrentDateForAnalytics(date),
                DateManagement.getCurrentTimeForAnalytics(date)));
    }

    private void initView(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity)
                getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_cart));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        valid_quanty_arr = new ArrayList<>();

        emptyCart = (AppCompatTextView) view.findViewById(R.id.empty_cart);
        rvOrdersList = (RecyclerView) view.findViewById(R.id.rv_parts_order_list);
        btnOrder = (Button) view.findViewById(R.id.btn_order);
        tvMainTotal = (TextView) view.findViewById(R.id.tv_main_total);
        tvNote = (TextView) view.findViewById(R.id.tv_note);
        noOrders = (TextView) view.findViewById(R.id.tv_no_orders);
        fabAddOrder = (ImageView) view.findViewById(R.id.fab_add_order);
        fabAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button just pops the back stack, returning to the previous screen to
                // pick more parts.
                getFragmentManager().popBackStack();
            }
        });

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateQuantity must refill valid_quanty_arr before the contains(false) check.
                // For example, quantities "2" and "0" give [true, false], so the order is blocked
                // with err_chk_quantity.
                validateQuantity();

                if (!valid_quanty_arr.contains(false)) {
                    if (Utility.isNetworkConnected(getActivity())) {
                        // The total is sent as text, for example 150.5f becomes "150.5".
                        new WebRequestProcessor().wsOrderSpareParts(App.selectedPartsList, "" + total);
                        showSpinner(getActivity());
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_chk_quantity), Toast.LENGTH_LONG).show();
                }
            }
        });
        adapter = new SpareOrderAdapter(getActivity(), App.selectedPartsList, this);
        adapter.notifyDataSetChanged();
        rvOrdersList.setAdapter(adapter);
        // A non-empty cart shows the order button, total, note and empty-cart control. An empty
        // cart shows only the no-orders text.
        if (App.selectedPartsList.size() > 0) {
            btnOrder.setVisibility(View.VISIBLE);
            noOrders.setVisibility(View.GONE);
            tvMainTotal.setVisibility(View.VISIBLE);
            emptyCart.setVisibility(View.VISIBLE);
            tvNote.setVisibility(View.VISIBLE);
        } else {
            noOrders.setVisibility(View.VISIBLE);
            emptyCart.setVisibility(View.GONE);
            tvMainTotal.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            tvNote.setVisibility(View.GONE);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvOrdersList.setLayoutManager(mLayoutManager);

        emptyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the cart points App.selectedPartsList at a new empty list instead of
                // clearing the old one, then leaves this screen.
                App.selectedPartsList = new ArrayList<>();
                getFragmentManager().popBackStack();
            }
        });
    }

    public void validateQuantity() {
        valid_quanty_arr.clear();
        for (int i = 0; i < App.selectedPartsList.size(); i++) {
            try {
                // A quantity that is empty or not a number throws NumberFormatException and is
                // caught below as invalid. "3" counts as valid, while "0" and "-1" do not.
                int quantity = Integer.parseInt(App.selectedPartsList.get(i).getQuantity());
                String quantityText = App.selectedPartsList.get(i).getQuantity();
                App.selectedPartsList.get(i).getMOQ();
                if (quantity > 0 && !quantityText.equalsIgnoreCase("")) {
                    FLAG_Order = true;
                } else {
                    FLAG_Order = false;
                }

                // The flags are appended in cart order, so entry i of valid_quanty_arr belongs to
                // part i.
                valid_quanty_arr.add(FLAG_Order);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                FLAG_Order = false;
                valid_quanty_arr.add(false);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void orderPartsRemoveListener() {


        // Called by the adapter when the last part is removed. The order button and total are
        // hidden and the no-orders text is shown.
        btnOrder.setVisibility(View.GONE);
        noOrders.setVisibility(View.VISIBLE);
        tvMainTotal.setVisibility(View.GONE);


    }

    @Override
    public void setMasterTotal() {
        // The total is reset and then re-summed so repeated calls do not add twice. Blank part
        // totals are skipped, so "100.5", "" and "20" give 120.5.
        total = 0;
        for (int i = 0; i < App.selectedPartsList.size(); i++) {
            if (!App.selectedPartsList.get(i).getPartTotal().isEmpty()) {
                total = total + Float.parseFloat(App.selectedPartsList.get(i).getPartTotal());
            }

        }
        tvMainTotal.setText(getActivity().getResources().getString(R.string.txt_total) + " " + total);

    }

    @Override
    public void setMasterTotalBlank() {
        // Shows "--" in place of a number while the total cannot be computed.
        tvMainTotal.setText(getActivity().getResources().getString(R.string.txt_total) + "  -- ");
    }

    public void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() can be null when no view has focus. The resulting exception is
            // caught, so hiding the keyboard is best-effort.
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
