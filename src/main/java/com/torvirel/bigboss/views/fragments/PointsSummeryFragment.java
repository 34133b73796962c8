/*
 * Points summary screen: shows earned, redeemed and available point counts for the stored tmId and
 * links to the chart, passbook, redemption history and gifts screens. initViews sets up the action
 * bar and four buttons, each of which pushes a screen into R.id.container through
 * UIHelper.launchFragment, and then requests the point status. The reply arrives in getPointStatus
 * as a JSON array string, and only its first object is read. Available points are computed as
 * total minus redeemed. totalPoints and redeemedPoints are written only by that handler.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.PointStatusEvent;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pax.bat.common.helper.UIHelper;

public class PointsSummeryFragment extends BaseFragment {
    TextView tvPointsEarned, tvPointsAvailable, tvPointRedeemed;
    /**
     * These are boxed so that null means "no value received". Each response sets both, so no
     * value from an earlier response of the same instance is kept.
     */
    Long totalPoints;
    Long redeemedPoints;
    public static PointsSummeryFragment newInstance() {
        return new PointsSummeryFragment();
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
        View view = inflater.inflate(R.layout.fragment_points_summery, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_redeem_point));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        tvPointsEarned = (TextView) view.findViewById(R.id.tv_points_earned_count);
        tvPointRedeemed = (TextView) view.findViewById(R.id.tv_points_redeemed_count);
        tvPointsAvailable = (TextView) view.findViewById(R.id.tv_points_available_count);

        // Each button pushes a new screen into R.id.container under its own tag. The chart screen
        // requests the points data without an id, while the passbook and history screens each
        // fetch their own data using the stored tmId.
        view.findViewById(R.id.btn_points_calculation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, PointsChartFragment.newInstance(), "PointsChart", true, true);
            }
        });

        view.findViewById(R.id.tv_passbook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, PassbookFragment.newInstance(), "Passbook", true, true);
            }
        });

        view.findViewById(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, RedemptionHistoryFragment.newInstance(), "RedemptionHistory", true, true);
            }
        });

        view.findViewById(R.id.tv_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, GiftsFragment.newInstance(), "Gifts", true, true);

            }
        });


        // The request is sent only when online, and the spinner is hidden in getPointStatus or
        // networkErrorResponse. Offline, a toast is shown and the screen is popped from the back
        // stack.
        if (Utility.isNetworkConnected(getActivity())) {
            // The id is read with an empty default and trimmed, so a missing id is sent as an
            // empty string.
            String tmId = App.getPrefHelperInstance().getString("tmId", "").trim();
            new WebRequestProcessor().wsPointStatus(tmId);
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

    @Subscribe
    public void getPointStatus(PointStatusEvent pointStatusEvent){
        // The spinner is hidden before the status is checked, so it also goes away on failure
        // replies.
        hideSpinner();
        if (pointStatusEvent.getStatus().equalsIgnoreCase("SUCCESS")){
            // Here getDataList returns the JSON array as text. Only index 0 is read, so an empty
            // array makes get(0) throw JSONException, which is caught below with every label
            // unchanged.
            String pointStatus = pointStatusEvent.getDataList();
            try {
            JSONArray jsonArray = new JSONArray(pointStatus);
            // A missing "totalpoints" or "redeemedpoints" key makes getString throw JSONException,
            // so labels not yet set at that point keep their previous text.
            JSONObject object = (JSONObject) jsonArray.get(0);

                // A JSON null comes back from getString as the text "null", so that text is
                // treated as no value and earned counts as 0.
                if (object.getString("totalpoints") != null && !object.getString("totalpoints").equalsIgnoreCase("null")) {
                    // getLong also accepts a numeric string, so "1500" gives 1500; a value that is
                    // neither a number nor null throws JSONException.
                    totalPoints = object.getLong("totalpoints");
                    tvPointsEarned.setText(""+totalPoints);
                }else{
                    totalPoints = 0L;
                    tvPointsEarned.setText("0");
                }
                // If redeemedpoints is null, redeemedPoints is reset, so no value from an earlier
                // response is kept.
                if (object.getString("redeemedpoints") != null && !object.getString("redeemedpoints").equalsIgnoreCase("null")) {
                    redeemedPoints = object.getLong("redeemedpoints");
                }else{
                    redeemedPoints = null;
                }
                // Example: totalpoints 1500 and redeemedpoints 400 show earned 1500, redeemed 400
                // and available 1100. With redeemedpoints null, redeemed and available both show
                // 0, while earned still shows 1500.
                if (redeemedPoints != null){
                   // Both values are unboxed. totalPoints cannot be null here, because the branch
                   // above sets it either to the parsed value or to 0.
                   Long avalPoints = totalPoints - redeemedPoints;
                   tvPointsAvailable.setText(""+avalPoints);
                   tvPointRedeemed.setText(""+redeemedPoints);
                }else{
                    tvPointsAvailable.setText("0");
                    tvPointRedeemed.setText("0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // Non-success replies toast the server message, and the concatenation turns a null
            // message into the text "null".
            Toast.makeText(getActivity(), ""+pointStatusEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
     }

    /**
     * Only delegates to the superclass; the status request is sent once per view creation, not
     * again on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
