/*
 * Lists ten built-in survey entries under a search box and opens ViewSurveyFeedbackFragment for
 * the one tapped. onCreateView binds the views through initViews, then setSurveys builds the
 * adapter from getSurveys. The fragment serves as both the row click listener and the query
 * listener. A submitted query goes to the adapter's filter, while typing alone changes nothing
 * because onQueryTextChange does no filtering.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.SurveyFeedback;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.SurveyFeedbackAdapter;

import java.util.ArrayList;

import pax.bat.common.adapters.GenericAdapter;
import pax.bat.common.helper.UIHelper;

public class SurveyFeedbackFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick, SearchView.OnQueryTextListener {
    private RecyclerView mRecyclerView;
    private SurveyFeedbackAdapter mSurveyFeedbackAdapter;
    private SearchView mSearchView;
    private TextView tvNoRecords;

    public static SurveyFeedbackFragment newInstance() {
        SurveyFeedbackFragment mSurveyFeedbackFragment = new SurveyFeedbackFragment();
        return mSurveyFeedbackFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_feedback, container, false);
        initViews(view);
        setSurveys();
        return view;
    }

    /**
     * Builds the entries locally instead of loading them; for i = 0 the entry has id "SF0" and
     * title "Fieldmate App Survey 0", running up to "SF9".
     */
    private ArrayList<SurveyFeedback> getSurveys() {
        ArrayList<SurveyFeedback> mSurveyList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SurveyFeedback mSurvey = new SurveyFeedback();
            mSurvey.setSurvey_id("SF" + String.valueOf(i));
            mSurvey.setSurvey_question_type("Fieldmate App Survey " + i);
            mSurveyList.add(mSurvey);
        }
        return mSurveyList;
    }

    private void setSurveys() {
        // Passing this as the listener sends row taps to onClick.
        mSurveyFeedbackAdapter = new SurveyFeedbackAdapter(getActivity(), this);
        mSurveyFeedbackAdapter.setList(getSurveys());
        mRecyclerView.setAdapter(mSurveyFeedbackAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.txt_servey_feedback));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        mSearchView = (SearchView) view.findViewById(R.id.search_view);
        // The search view is set up before the list is bound; this is fine because setupSearchView
        // only touches mSearchView.
        setupSearchView();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvNoRecords = (TextView) view.findViewById(R.id.tv_no_records);
    }

    private void setupSearchView() {
        // Shown expanded rather than as an icon, with a submit button so a query can be sent to
        // onQueryTextSubmit.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getString(R.string.txt_ser_servey_feedback));
    }


    @Override
    public void onClick(View view, int position) {
        // Hides the keyboard opened by the search box before the next screen replaces this one.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
        // The tapped entry's survey id is passed as a string to the detail screen.
        ViewSurveyFeedbackFragment mViewSurveyFeedbackFragment = ViewSurveyFeedbackFragment.newInstance(String.valueOf(mSurveyFeedbackAdapter.getItem(position).getSurvey_id()));
        new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, mViewSurveyFeedbackFragment, "Survey/Feedback", true, true);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The adapter is set in onCreateView through setSurveys. The null check covers a submit
        // that arrives before that.
        if (mSurveyFeedbackAdapter != null) {
            mSurveyFeedbackAdapter.filter(query);
        }
        // Returning true tells SearchView the submit was handled, so it runs no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to SearchView's default handling; the list is not
        // filtered while typing.
        return false;
    }
}
