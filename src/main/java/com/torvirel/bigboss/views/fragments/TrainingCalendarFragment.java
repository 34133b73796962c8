/*
 * Loads event records from a bundled JSON asset, turns each into an Events object with Gson, and
 * shows them on a month calendar with a list of the events for today or for a tapped date. Control
 * runs from onCreateView to initViews, which reads the asset through loadJSONFromAsset and, when
 * events exist, calls showCalendar to fill the day list, color event dates, attach the date
 * listener and set the counters. eventList holds every parsed event, while dayEventList is cleared
 * and refilled in place for each day shown and is the list handed to the adapter.
 */
package com.torvirel.bigboss.views.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.DateManagement;
import com.torvirel.bigboss.models.Events;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.EventsListAdapter;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pax.bat.common.adapters.GenericAdapter;
import pax.bat.common.helper.UIHelper;

public class TrainingCalendarFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick, SearchView.OnQueryTextListener {
    private TextView tvTCNominatedProgramCount, tvTCNotNominatedProgramCount, tvTCProgramCount;
    private LinearLayout llCalendarView;
    private TableLayout tlTrainingCalendar;
    private SearchView mSearchView;
    private RecyclerView mRecyclerView, rvEventListFragment;
    private TextView tvNoRecords, tvTrainingCalendarFragmentNRF, tvNoEventFound;

    private MainActivity mainActivity;
    private List<Events> eventList;
    private List<Events> dayEventList;
    private EventsListAdapter eventsListAdapter;

    /**
     * Captured when the fragment is created, so the calendar opens on that month and year.
     */
    private Calendar cal = Calendar.getInstance();

    public TrainingCalendarFragment() {
    }

    public static TrainingCalendarFragment newInstance() {
        return new TrainingCalendarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_training_calender, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        // The casts below require the host activity to be a MainActivity, otherwise they throw
        // ClassCastException.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle("Training Calender");
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        llCalendarView = (LinearLayout) rootView.findViewById(R.id.llCalendarView);
        tvTCNominatedProgramCount = (TextView) rootView.findViewById(R.id.tvTCNominatedProgramCount);
        tvTCNotNominatedProgramCount = (TextView) rootView.findViewById(R.id.tvTCNotNominatedProgramCount);
        tvTCProgramCount = (TextView) rootView.findViewById(R.id.tvTCProgramCount);
        tlTrainingCalendar = (TableLayout) rootView.findViewById(R.id.tlTrainingCalendar);
        tvTrainingCalendarFragmentNRF = (TextView) rootView.findViewById(R.id.tvTrainingCalendarFragmentNRF);
        rvEventListFragment = (RecyclerView) rootView.findViewById(R.id.rvEventListFragment);
        tvNoEventFound = (TextView) rootView.findViewById(R.id.tvNoEventFound);

        eventList = new ArrayList<>();
        dayEventList = new ArrayList<>();
        eventsListAdapter = new EventsListAdapter(getActivity(), this);

        try {
            // A missing "Status" key or "events" array makes the getters throw JSONException,
            // caught below, and the views then keep their layout visibility.
            JSONObject eventTrainingCalendarData = new JSONObject(loadJSONFromAsset());
            if (eventTrainingCalendarData.getString("Status").equalsIgnoreCase("success")) {
                JSONArray jsonArray = eventTrainingCalendarData.getJSONArray("events");
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        Gson gson = new Gson();
                        Events events = gson.fromJson(String.valueOf(jsonArray.getJSONObject(j)), Events.class);
                        // Each parsed event is marked "yes", so showCalendar counts every event as
                        // nominated and gives it the green drawable.
                        events.setEventNomination("yes");
                        eventList.add(events);
                    }
                    // showCalendar runs only when the array has at least one entry; an empty array
                    // or a non-success status shows the no-record text and hides the list and
                    // calendar.
                    showCalendar();
                } else {
                    tvTrainingCalendarFragmentNRF.setVisibility(View.VISIBLE);
                    rvEventListFragment.setVisibility(View.GONE);
                    llCalendarView.setVisibility(View.GONE);
                }
            } else {
                tvTrainingCalendarFragmentNRF.setVisibility(View.VISIBLE);
                rvEventListFragment.setVisibility(View.GONE);
                llCalendarView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter is attached whatever the parse outcome, always over dayEventList, which
        // stays empty unless showCalendar filled it.
        rvEventListFragment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvEventListFragment.setHasFixedSize(true);
        eventsListAdapter.setList(dayEventList);
        rvEventListFragment.setAdapter(eventsListAdapter);
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("events.json");
            // The whole asset is read into a buffer sized by available() with one read call, then
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On an IO failure the caller receives null and passes it straight to the JSONObject
            // constructor.
            return null;
        }
        return json;
    }

    private void showCalendar() {
        dayEventList.clear();
        for (Events events : eventList) {
            Date currentDate = new Date();
            Calendar eventCalendar = Calendar.getInstance(Locale.ENGLISH);
            // Event dates are stored in seconds
            eventCalendar.setTimeInMillis(Long.parseLong(events.getEventFromDate()) * 1000);
            CharSequence eventDate = android.text.format.DateFormat.format("dd-MM-yyyy hh:mm:ss", eventCalendar);
            // The event time is formatted as text and handed to getStrToDate with the pattern
            // "dd-MM-yy"; today's date below goes through the same format and parse, so the two
            // compare equal when getStrToDate yields the same Date for both.
            Date eventDay = DateManagement.getStrToDate(eventDate.toString(), "dd-MM-yy");
            CharSequence currentDateString = android.text.format.DateFormat.format("dd-MM-yyyy hh:mm:ss", currentDate);
            Date date = DateManagement.getStrToDate(currentDateString.toString(), "dd-MM-yy");
            long eventDateLong = eventDay.getTime();
            long dateLong = date.getTime();

            if (eventDateLong == dateLong) {
                dayEventList.add(events);
            }
        }

        // When no event falls on today, the list is hidden and the "no event" text is shown
        // instead.
        if (dayEventList.size() > 0) {
            tvNoEventFound.setVisibility(View.GONE);
            rvEventListFragment.setVisibility(View.VISIBLE);
            eventsListAdapter.setList(dayEventList);
            eventsListAdapter.notifyDataSetChanged();
        } else {
            dayEventList.clear();
            tvNoEventFound.setVisibility(View.VISIBLE);
            rvEventListFragment.setVisibility(View.GONE);
        }

        // Runs each time the user taps a date and rebuilds dayEventList from all events whose
        // parsed date equals the tapped Date exactly, in milliseconds.
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                dayEventList.clear();
                for (Events events : eventList) {
                    Calendar c = Calendar.getInstance(Locale.ENGLISH);
                    c.setTimeInMillis(Long.parseLong(events.getEventFromDate()) * 1000);
                    CharSequence s = android.text.format.DateFormat.format("dd-MM-yyyy hh:mm:ss", c);
                    long dateLong = DateManagement.getStrToDate(s.toString(), "dd-MM-yy").getTime();
                    long calendarLong = date.getTime();
                    if (dateLong == calendarLong) {
                        dayEventList.add(events);
                    }
                }

                // The branches for more than one match and for exactly one match do the same
                // thing: hide the empty text and refresh the list.
                if (dayEventList.size() > 1) {
                    tvNoEventFound.setVisibility(View.GONE);
                    rvEventListFragment.setVisibility(View.VISIBLE);
                    eventsListAdapter.setList(dayEventList);
                    eventsListAdapter.notifyDataSetChanged();
                } else if (dayEventList.size() == 1) {
                    tvNoEventFound.setVisibility(View.GONE);
                    rvEventListFragment.setVisibility(View.VISIBLE);
                    eventsListAdapter.setList(dayEventList);
                    eventsListAdapter.notifyDataSetChanged();
                } else {
                    dayEventList.clear();
                    tvNoEventFound.setVisibility(View.VISIBLE);
                    rvEventListFragment.setVisibility(View.GONE);
                }
            }
        };
        CaldroidFragment caldroidFragment = new DetachSafeCaldroidFragment();
        // Setup arguments
        Bundle args = new Bundle();
        // Calendar.MONTH is zero-based while Caldroid expects months 1 to 12, so for example March
        // is 2 and becomes 3.
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        args.putBoolean(CaldroidFragment.SQUARE_TEXT_VIEW_CELL, false);
        caldroidFragment.setArguments(args);

        // Both drawables use colorPrimary, so nominated and not-nominated dates get the same
        // background.
        ColorDrawable green = new ColorDrawable(getResources().getColor(R.color.colorPrimary));

        ColorDrawable red = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
        int numberOfEvents = eventList.size();
        int numberOfNominatedEvents = 0;
        int numberOfNotNominatedEvents = 0;
        ColorDrawable color;
        for (Events events : eventList) {
            // The nomination value is checked separately for each tally, so every event adds one
            // to exactly one of the two counts; three "yes" events give 3 nominated, 0 not
            // nominated and a total of 3.
            numberOfNominatedEvents = events.getEventNomination().equalsIgnoreCase("yes") ?
                    (numberOfNominatedEvents + 1) : numberOfNominatedEvents;
            numberOfNotNominatedEvents = events.getEventNomination().equalsIgnoreCase("yes") ?
                    numberOfNotNominatedEvents : (numberOfNotNominatedEvents + 1);
            color = events.getEventNomination().equalsIgnoreCase("yes") ? green : red;
            // A bad date string throws inside this block, so only that event loses its highlight
            // and the loop goes on with the rest.
            try {
                Calendar eventCalendar = Calendar.getInstance(Locale.ENGLISH);
                eventCalendar.setTimeInMillis(Long.parseLong(events.getEventFromDate()) * 1000);
                CharSequence s = android.text.format.DateFormat.format("dd-MM-yyyy hh:mm:ss", eventCalendar);
                Date date = DateManagement.getStrToDate(s.toString(), "dd-MM-yy");
                caldroidFragment.setBackgroundDrawableForDate(color, date);
                caldroidFragment.setTextColorForDate(R.color.text_color_invert, date);

                System.out.println(s.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        caldroidFragment.setCaldroidListener(listener);

        // The calendar goes into llCalendarView through the activity's fragment manager, replacing
        // any calendar placed there earlier; commit schedules the change rather than running it
        // immediately.
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.llCalendarView, caldroidFragment);
        t.commit();

        tlTrainingCalendar.setVisibility(View.VISIBLE);

        // Adding the count to the empty_string resource turns the integer into the text for the
        // label.
        tvTCProgramCount.setText(getString(R.string.empty_string) + numberOfEvents);
        tvTCNominatedProgramCount.setText(getString(R.string.empty_string) + numberOfNominatedEvents);
        tvTCNotNominatedProgramCount.setText(getString(R.string.empty_string) + (numberOfNotNominatedEvents));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action.
        return false;
    }

    /**
     * mSearchView must be non-null before this runs; it keeps the field expanded, shows a submit
     * button and sends query callbacks to this fragment.
     */
    private void setupSearchView() {
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint("Search Farmer");
    }

    /**
     * Shows the tapped event's name in a snackbar anchored to the event list, using the medium
     * text size dimension.
     */
    @Override
    public void onClick(View view, int position) {
        UIHelper uiHelper = new UIHelper();
        uiHelper.createSnackbar(rvEventListFragment, getResources().getDimension(R.dimen.text_size_medium), eventsListAdapter.getItem(position).getEventName()).show();

    }

    private void setEnquiries() {
    }

}
