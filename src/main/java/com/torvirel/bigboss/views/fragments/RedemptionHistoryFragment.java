/*
 * Redemption history screen: asks the server for the past redemptions of the stored tmId and lists
 * them. initViews sets up MainActivity's action bar and the RecyclerView, then sends the request.
 * getRedeemptionHistory copies each GiftHistory from the event into giftList and either attaches a
 * GiftHistoryAdapter or shows the no-history text. An empty reply and a non-success reply both
 * show that same text.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.RedemptionHistoryEvent;
import com.torvirel.bigboss.models.GiftHistory;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.GiftHistoryAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;

/**
 * The fragment is the row click listener given to GiftHistoryAdapter, but onClick is empty, so
 * taps on rows do nothing.
 */
public class RedemptionHistoryFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick {

    private RecyclerView mRecyclerView;
    private GiftHistoryAdapter mGiftHistoryAdapter;
    private TextView tvNoGiftHistory;

    /**
     * Holds copies of the rows from the latest successful reply and is replaced on each one.
     */
    List<GiftHistory> giftList;
    public static RedemptionHistoryFragment newInstance() {
        return new RedemptionHistoryFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned bundle is discarded; this screen reads no arguments.
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_history, container, false);
        initViews(view);
        return view;
    }

    /**
     * The casts require MainActivity as the host activity; any other host throws
     * ClassCastException.
     */
    private void initViews(View view) {
        ((MainActivity)getActivity()).showActionBar();
        ((MainActivity)getActivity()).setActionbarTitle(getString(R.string.fragment_title_redeem_history));
        setHasOptionsMenu(true);
        ((MainActivity)getActivity()).setNavigationIcon(R.drawable.ic_action_back);


        mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        tvNoGiftHistory = (TextView) view.findViewById(R.id.tv_no_gift_history);

        // The request is sent only when online, and the spinner is hidden in getRedeemptionHistory
        // or networkErrorResponse. Offline, the screen shows a toast and pops itself.
        if (Utility.isNetworkConnected(getActivity())) {
            // The id is read with an empty default and trimmed, so a missing id is sent as an
            // empty string.
            String tmId = App.getPrefHelperInstance().getString("tmId", "").trim();
            new WebRequestProcessor().wsRedeemptionHistory(tmId);
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent){
        hideSpinner();
        Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Subscribe
    public void getRedeemptionHistory(RedemptionHistoryEvent giftHistoryEvent){
        // The spinner is hidden first, so it goes away whatever the status is.
        hideSpinner();
        if (giftHistoryEvent.getStatus().equalsIgnoreCase("SUCCESS")){
            GiftHistory[] giftHistory = giftHistoryEvent.getDataList();

            giftList = new ArrayList<GiftHistory>();

            // Each entry is copied field by field into a new GiftHistory, in the order id, name,
            // url, points, category, date.
            for (int i=0; i<giftHistory.length;i++) {

                giftList.add(new GiftHistory(giftHistory[i].getId(), giftHistory[i].getName(), giftHistory[i].getUrl()
                        , giftHistory[i].getPoints(), giftHistory[i].getCategory(), giftHistory[i].getDate()));
            }
            // A successful but empty response shows txt_no_redeem_history.
            if (giftList.size() == 0) {
                tvNoGiftHistory.setVisibility(View.VISIBLE);
                tvNoGiftHistory.setText(getString(R.string.txt_no_redeem_history));
            } else
            {
                // A new adapter is built for each successful reply, with this fragment as its
                // click listener.
                mGiftHistoryAdapter = new GiftHistoryAdapter(getActivity(), this);
                mGiftHistoryAdapter.setList(giftList);
                mRecyclerView.setAdapter(mGiftHistoryAdapter);
            }
        }else {

            // Any non-success status shows the same no-history text as an empty list, and the
            // server message is not displayed.
            tvNoGiftHistory.setVisibility(View.VISIBLE);
            tvNoGiftHistory.setText(getActivity().getResources().getString(R.string.txt_no_redeem_history));
        }
    }
}
