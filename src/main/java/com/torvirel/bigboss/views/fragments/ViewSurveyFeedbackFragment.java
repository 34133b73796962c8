/*
 * Shows a list of survey feedback entries read from a JSON file bundled in the app's assets, not
 * fetched from the network. loadJSONFromAsset reads the file into a string. initView checks that
 * "Status" equals "Success" (ignoring case), turns each element of "feedbackitems" into a
 * SurveyFeedback with Gson, and gives the list to SurveyAdapter.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.SurveyFeedback;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.SurveyAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSurveyFeedbackFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the id in the fragment's arguments bundle.
     */
    static final String ARG_SURVEYFEEDBACK_ID = "surveyFeedbackId";

    RecyclerView rvSurveyFeedbackFragment;
    private SurveyAdapter surveyAdapter;

    private ArrayList<SurveyFeedback> surveyList;

    public static ViewSurveyFeedbackFragment newInstance(String surveyFeedbackId) {
        ViewSurveyFeedbackFragment fragment = new ViewSurveyFeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SURVEYFEEDBACK_ID, surveyFeedbackId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_survey_feedback_view, container, false);
        // The list is built while the view is created, so the host must already be MainActivity
        // when this runs.
        initView(view);

        return view;
    }


    @Override
    public void onClick(View view) {

    }

    private void initView(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle("View Survey Feedback");

        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        rvSurveyFeedbackFragment = view.findViewById(R.id.rvSurveyFeedbackFragment);

        // Starts empty so that surveyList is non-null even when parsing fails.
        surveyList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());
            // getString throws JSONException if "Status" is missing. That is caught below, and the
            // RecyclerView then gets no adapter.
            if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("feedbackitems");
                // An empty "feedbackitems" array leaves the RecyclerView with no layout manager or
                // adapter.
                if (jsonArray.length() > 0) {
                    surveyList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        Gson gson = new Gson();
                        // Each array element is turned back into JSON text and parsed by Gson into
                        // one SurveyFeedback.
                        SurveyFeedback surveyFeedback = gson.fromJson(String.valueOf(jsonArray.get(j)), SurveyFeedback.class);
                        surveyList.add(surveyFeedback);

                    }
                    rvSurveyFeedbackFragment.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    // Tells RecyclerView that item changes do not change its own size.
                    rvSurveyFeedbackFragment.setHasFixedSize(true);
                    surveyAdapter = new SurveyAdapter(getActivity(), surveyList);
                    rvSurveyFeedbackFragment.setAdapter(surveyAdapter);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8, and returns
     * null if an IOException occurs.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("survey_feedback.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


}
