/*
 * Shows two collapsible charts: a fixed tier table built in code and a points table loaded from
 * the server. Tapping a header toggles that list open or shut, and opening one list closes the
 * other. The int flags pointsShowFlag and tiershowFlag record which list is open and choose the
 * arrow icon. initView requests the points data, which arrives as a PointschartEvent;
 * pointsChartResponse then fills the points list and attaches its adapter, even if that list is
 * currently collapsed.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.PointschartEvent;
import com.torvirel.bigboss.models.Points;
import com.torvirel.bigboss.models.Tier;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.PointsChartAdapter;
import com.torvirel.bigboss.views.adapters.TierAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class PointsChartFragment extends BaseFragment{
    private LinearLayout llPointschartHeader, llTierChartHeader;
    private ImageView ivShowPointsChart, ivShowTierChart;
    private RecyclerView rvPointList;
    private ArrayList<Points> pointsChartArray;
    private ArrayList<Tier> tierArray;
    private RecyclerView rvTierList;
    /**
     * 0 means the list is collapsed and 1 means it is expanded. Both flags start at 0, so the
     * first tap on either header expands its list.
     */
    private int pointsShowFlag = 0;
    private int tiershowFlag = 0;
    /**
     * Column header row of the points list; it is shown and hidden together with rvPointList.
     */
    LinearLayout llPointsHeader;
    public static PointsChartFragment newInstance() {
        return new PointsChartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_chart, container, false);

        initView(view);
        return view;
    }

    /**
     * The casts require MainActivity as the host activity; any other host throws
     * ClassCastException.
     */
    private void initView(View view) {
        ((MainActivity)getActivity()).showActionBar();
        ((MainActivity)getActivity()).setActionbarTitle(getString(R.string.fragment_title_calc));

        setHasOptionsMenu(true);
        ((MainActivity)getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity)getActivity()).initToolbar();

        rvPointList = (RecyclerView) view.findViewById(R.id.rv_points_list);
        rvTierList = (RecyclerView) view.findViewById(R.id.rv_tier_list);
        llPointschartHeader = (LinearLayout) view.findViewById(R.id.ll_pointschart_header);
        llTierChartHeader = (LinearLayout) view.findViewById(R.id.ll_tier_chart);
        ivShowPointsChart = (ImageView) view.findViewById(R.id.iv_show_points_chart);
        ivShowTierChart = (ImageView) view.findViewById(R.id.iv_show_tier_chart);
        llPointsHeader=(LinearLayout)view.findViewById(R.id.ll_item);

        // The tier table is fixed in code, and its first entry carries the column titles rather
        // than a tier. The thresholds are display text only: no tier is computed here from a
        // points value.
        tierArray = new ArrayList<>();
        tierArray.add(new Tier("Tier", "Points"));
        tierArray.add(new Tier("Silver", "<7000"));
        tierArray.add(new Tier("Gold", ">=7000 & <12000"));
        tierArray.add(new Tier("Diamond", ">=12000"));

        TierAdapter tierAdapter = new TierAdapter(getActivity(), tierArray);
        rvTierList.setAdapter(tierAdapter);
        LinearLayoutManager layoutManager1
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvTierList.setLayoutManager(layoutManager1);

        // Opening the points chart also collapses the tier chart and resets tiershowFlag to 0, so
        // the next tap on the tier header opens it at once.
        llPointschartHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pointsShowFlag == 0) {
                    rvPointList.setVisibility(View.VISIBLE);
                    llPointsHeader.setVisibility(View.VISIBLE);
                    ivShowPointsChart.setImageResource(R.drawable.ic_arrow_up);
                    pointsShowFlag = 1;
                    rvTierList.setVisibility(View.GONE);
                    ivShowTierChart.setImageResource(R.drawable.ic_arrow_down);
                    tiershowFlag = 0;
                } else {
                    rvPointList.setVisibility(View.GONE);
                    llPointsHeader.setVisibility(View.GONE);
                    ivShowPointsChart.setImageResource(R.drawable.ic_arrow_down);
                    pointsShowFlag = 0;
                }
            }
        });

        // Mirror of the points header: opening the tier chart hides the points list and its header
        // row and resets pointsShowFlag to 0.
        llTierChartHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tiershowFlag == 0) {
                    rvTierList.setVisibility(View.VISIBLE);
                    ivShowTierChart.setImageResource(R.drawable.ic_arrow_up);
                    tiershowFlag = 1;
                    rvPointList.setVisibility(View.GONE);
                    llPointsHeader.setVisibility(View.GONE);
                    ivShowPointsChart.setImageResource(R.drawable.ic_arrow_down);
                    pointsShowFlag = 0;
                } else {
                    rvTierList.setVisibility(View.GONE);
                    ivShowTierChart.setImageResource(R.drawable.ic_arrow_down);
                    tiershowFlag = 0;
                }
            }
        });

        // Offline, only a toast is shown and the screen stays open; the tier chart still works,
        // but the points list has no adapter unless a PointschartEvent arrives.
        if (Utility.isNetworkConnected(getActivity())) {
            new WebRequestProcessor().wsPointChart();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Subscribe
    public void pointsChartResponse(PointschartEvent pointschartEvent){
        // Status is matched ignoring case. On any other status the server message is toasted and
        // the points list keeps whatever adapter it had.
        if (pointschartEvent.getStatus().equalsIgnoreCase("success")) {
            Points[] chartarray = pointschartEvent.getDataList();

            // The list is rebuilt for each response, so a repeated event replaces the rows rather
            // than appending to them.
            pointsChartArray = new ArrayList<>();

            for (int i=0; i<chartarray.length; i++) {
                pointsChartArray.add(new Points(chartarray[i].getActivity(), chartarray[i].getQuantity()
                        , chartarray[i].getPoints(), chartarray[i].getAmount()));
            }
            PointsChartAdapter pointsChartAdapter = new PointsChartAdapter(getActivity(), pointsChartArray);
            rvPointList.setAdapter(pointsChartAdapter);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvPointList.setLayoutManager(layoutManager);

        } else {
            Toast.makeText(getActivity(), pointschartEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network errors are received but ignored here, so no message appears and the points list
     * stays as it was.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent){

    }

    /**
     * Hides any spinner when the fragment pauses, so none stays visible over the next screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideSpinner();
    }
}
