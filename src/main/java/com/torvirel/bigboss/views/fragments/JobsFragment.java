/*
 * Shows the job list fetched from the server for the "tmId" stored in preferences, and lets the
 * user narrow it by service type and open a job card. initViews sends the request and shows a
 * spinner. The result comes back as a JobsEvent or NetworkErrorEvent through the Otto @Subscribe
 * methods, which hide the spinner and fill the adapter. Search keystrokes go to onQueryTextChange,
 * which validates the text and passes it to JobAdapter.filter. onClick reads the adapter's
 * filtered list so the tapped position maps to the visible job.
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

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.constants.AppConstant;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.JobsEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.models.Jobs;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.JobAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pax.bat.common.adapters.GenericAdapter;
import pax.bat.common.helper.UIHelper;

public class JobsFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick, SearchView.OnQueryTextListener
{
    private RecyclerView mRecyclerView;
    private JobAdapter mJobsAdapter;
    /**
     * Null until the first successful response, then rebuilt from scratch on every successful
     * JobsEvent.
     */
    ArrayList<Jobs> jobsList;
    /**
     * Overwritten on every click with the adapter's current filtered list, so its starting value
     * is never read.
     */
    List<Jobs> filterlist = new ArrayList<>();
    private TextView tvNoJobs;
    private SearchView mSearchView;
    /**
     * Only ASCII letters and spaces are allowed, and the star also matches the empty string, so
     * clearing the query still passes validation and is sent to filter.
     */
    private static final String SERVICE_TYPE_PATTERN = "[a-zA-Z ]*";
    private Matcher matcher;
    private Pattern pattern;
    /**
     * Holds the last value returned from onQueryTextChange.
     */
    private boolean FLAG_SERTYPE = false;


    public JobsFragment() {
        // Required empty public constructor
    }

    public static JobsFragment newInstance() {
        JobsFragment fragment = new JobsFragment();
        return fragment;
    }

    /**
     * Otto calls this with each posted JobsEvent; the status is compared without regard to case,
     * and any other status shows the empty-list message.
     */
    @Subscribe
    public void getAllJobsResponse(JobsEvent jobsEvent) {
        hideSpinner();
        Jobs[] list;
        if (jobsEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            list = jobsEvent.getJobsList();
            jobsList = new ArrayList<>();
            for (int i = 0; i < list.length; i++) {

                // Each job is copied into a new Jobs object one setter at a time, so only the
                // fields set below reach the adapter.
                com.torvirel.bigboss.models.Jobs mJob = new Jobs();

                Jobs jobs = list[i];
                mJob.setContactno(jobs.getContactno());
                mJob.setCustomercomplaint(mJob.getCustomercomplaint());
                mJob.setCustomername(jobs.getCustomername());
                mJob.setDateofservice(jobs.getDateofservice());
                mJob.setEngineoilsoldcost(jobs.getEngineoilsoldcost());
                mJob.setGearHydraulicOilSoldCost(jobs.getGearHydraulicOilSoldCost());
                mJob.setHourmeterreading(jobs.getHourmeterreading());
                mJob.setLabourcost(jobs.getLabourcost());
                mJob.setMechaniccomment(jobs.getMechaniccomment());
                mJob.setCustomercomplaint(jobs.getCustomercomplaint());
                mJob.setServicetype(jobs.getServicetype());
                mJob.setServiceSubtype(jobs.getServiceSubtype());
                mJob.setSparepartsoldcost(jobs.getSparepartsoldcost());
                mJob.setTotal(jobs.getTotal());
                mJob.setTractormodel(jobs.getTractormodel());
                mJob.setTractorsn(jobs.getTractorsn());
                mJob.setVillage(jobs.getVillage());
                mJob.setVillagecode(jobs.getVillagecode());
                mJob.setJobId(jobs.getJobId());
                jobsList.add(mJob);
            }
            // An empty result creates no adapter, so mJobsAdapter keeps its earlier value, which
            // is null on a first load.
            if (jobsList.size() == 0) {
                tvNoJobs.setVisibility(View.VISIBLE);
                tvNoJobs.setText(getString(R.string.no_jobs_added));
            } else {
                // A new adapter replaces any previous one on every successful response with at
                // least one job.
                mJobsAdapter = new JobAdapter(getActivity(), this);
                mJobsAdapter.setList(jobsList);
                mRecyclerView.setAdapter(mJobsAdapter);
            }
        } else {
            tvNoJobs.setVisibility(View.VISIBLE);
            tvNoJobs.setText(getString(R.string.no_jobs_added));
        }
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent msg) {
        // The spinner is hidden here too, so a failed request does not leave it showing.
        hideSpinner();
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jobs, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Needed so the framework calls onCreateOptionsMenu and the add action appears.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_jobs));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ImageButton fab = (ImageButton) view.findViewById(R.id.fab);
        tvNoJobs = (TextView) view.findViewById(R.id.tv_no_jobs);
        mSearchView = (SearchView) view.findViewById(R.id.search_view);
        setupSearchView();
        // The request is sent only when a network is available; otherwise a toast is shown and the
        // back stack is popped, leaving this screen.
        if (Utility.isNetworkConnected(getActivity())) {
            WebRequestProcessor web = new WebRequestProcessor();
            // If nothing is stored under "tmId", an empty string is sent.
            String tmId = App.getPrefHelperInstance().getString("tmId", "");
            web.wsGetAlljobs(tmId);
            // The spinner is cleared by either subscriber method or by onPause.
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    private void setupSearchView() {
        // With iconified-by-default turned off, the search field stays expanded instead of
        // collapsing to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getString(R.string.service_type));
    }

    @Override
    public void onClick(View view, int pos) {
        AddJobCardFragment mAddJobCardFragment = AddJobCardFragment.newInstance("jobId");
        Bundle bundle = new Bundle();
        // pos indexes the filtered list; if a filter leaves two jobs and the second is tapped, pos
        // 1 selects the second filtered job, not jobsList.get(1).
        filterlist = mJobsAdapter.getFilterList();
        Jobs mJobs = filterlist.get(pos);
        // The whole job goes into the bundle under "JobDetails"; putSerializable requires Jobs to
        // be Serializable.
        bundle.putSerializable("JobDetails", mJobs);
        mAddJobCardFragment.setArguments(bundle);
        new UIHelper().launchFragment(getActivity().getSupportFragmentManager(),
                R.id.container, mAddJobCardFragment, "AddJobs",
                true, true);
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // The keyboard is hidden before the empty-result check.
        AppConstant.hideSoftKeyboard(getActivity());
        // Before any job list has loaded, mJobsAdapter is null and the call throws; the catch
        // shows the same service-type message in that case.
        try
        {
            if (mJobsAdapter.getFilterList().size() == 0)
            {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_service_type), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_service_type), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Until an adapter exists, keystrokes are ignored and false is returned.
        if (mJobsAdapter != null) {
            if (isValidServiceType(s)) {
                // The limit is strict, so 29 characters filter and 30 are rejected with a toast;
                // the previous filter stays applied.
                if (s.length() < 30) {
                    mJobsAdapter.filter(s);
                    FLAG_SERTYPE = true;
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_max_char), Toast.LENGTH_SHORT).show();
                    FLAG_SERTYPE = false;
                }
            } else {
                // Any character outside letters and spaces fails, for example "oil-change" because
                // of the hyphen.
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_service_type), Toast.LENGTH_SHORT).show();
                FLAG_SERTYPE = false;
            }
        }
        // Returns true only when the text was passed to the adapter.
        return FLAG_SERTYPE;
    }

    public boolean isValidServiceType(String serviceType) {
        // The pattern is compiled on every call, and matches() requires the whole string to fit,
        // not just a prefix.
        return Pattern.compile(SERVICE_TYPE_PATTERN).matcher(serviceType).matches();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu that holds action_add, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_add_option, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.action_add:
                // A null argument and no bundle open an empty card for a new job, unlike onClick,
                // which passes "jobId" and the selected job.
                AddJobCardFragment mAddJobCardFragment = AddJobCardFragment.newInstance(null);
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(),
                        R.id.container, mAddJobCardFragment, "AddJobs",
                        true, true);
                return true;
            default:
                // Any other item is passed to the superclass, which decides whether it is handled.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the spinner when the fragment is paused, so it is not left showing when no
        // response event arrives.
        hideSpinner();
    }

}
