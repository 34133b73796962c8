/*
 * Shows the enquiries for the user whose "tmId" is stored in preferences, fetched through
 * WebRequestProcessor, and lets the user filter them by name, open one for editing, or start a new
 * one from the menu. Requests start in initViews or from the retry dialog. Results arrive as
 * events at the @Subscribe methods, which fill an EnquiryAdapter and hide the spinner. After an
 * enquiry response, tractor models and villages are also requested when their local tables are
 * empty, and their handlers store them through DBManager. Row clicks and info taps index into the
 * adapter's filtered list, so positions match the rows shown after a search.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.jobs.constants.AppConstant;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AllTractorModelsEvent;
import com.torvirel.bigboss.jobs.web.events.EnquiryEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.VillageListEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.StateListEvent;
import com.torvirel.bigboss.models.AllTractors;
import com.torvirel.bigboss.models.Enquiry;
import com.torvirel.bigboss.models.EnquiryClosedData;
import com.torvirel.bigboss.models.Village;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.EnquiryAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import pax.bat.common.adapters.GenericAdapter;
import pax.bat.common.helper.UIHelper;

public class EnquiriesFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick,
        SearchView.OnQueryTextListener, EnquiryAdapter.OnStatusInfoCallback {

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private EnquiryAdapter mEnquiriesAdapter;
    private TextView tvNoEnquiries;
    /**
     * Rebuilt on every successful enquiry event and sorted by date text, descending, before it is
     * handed to a new adapter.
     */
    ArrayList<Enquiry> enquriesList;

    /**
     * Overwritten from the adapter's filtered list on each row click, so the initial empty list is
     * never read.
     */
    List<Enquiry> filterlist = new ArrayList<>();
    /**
     * Assigned in onCreateView and read in getAllEnquiry, so an enquiry response relies on the
     * view having been created first.
     */
    DBManager manager;

    /**
     * Both dialog sizes are derived from the screen width.
     */
    private int dialogWdth;
    private int dialogHeight;

    public EnquiriesFragment() {
        // Required empty public constructor
    }

    public static EnquiriesFragment newInstance() {
        return new EnquiriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        //dialog height and width configurations
        dialogHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        // The cast truncates: a 1080-pixel-wide screen gives 1080 * 0.90 = 972.0, which becomes
        // 972. A 720-pixel screen gives 648.
        dialogWdth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_enquiries, container, false);
        // initViews already sends the enquiry request, and manager is assigned just after it.
        // getAllEnquiry reads manager when the response event is handled.
        initViews(rootView);
        manager = new DBManager(getActivity());
        return rootView;
    }

    private void initViews(View rootView) {
        // Without this, onCreateOptionsMenu is not called and the add action never appears.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_enquiries));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size lets RecyclerView skip re-measuring the list when adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        ImageButton fab = (ImageButton) rootView.findViewById(R.id.fab);
        tvNoEnquiries = (TextView) rootView.findViewById(R.id.tv_no_enquiries);
        mSearchView = rootView.findViewById(R.id.search_view);
        // The query listener is attached before any data exists. onQueryTextChange therefore
        // guards against a null adapter.
        setupSearchView();

        // Online, the request is sent and a spinner is shown, and each response handler hides it.
        // Offline, the alert's retry button goes through callServiceForData.
        if (Utility.isNetworkConnected(getActivity())) {
            WebRequestProcessor requestProcessor = new WebRequestProcessor();
            // A missing "tmId" falls back to the empty default, and that value is still sent.
            String strTMId = App.getPrefHelperInstance().getString("tmId", "");
            requestProcessor.wsGetAllEnquiries(strTMId);
            showSpinner(getActivity());
        } else {
            showInternetAlert(getActivity());
        }
    }

    private void setupSearchView() {
        // Keeps the search field expanded instead of collapsed to an icon. The submit button makes
        // onQueryTextSubmit reachable by tap.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getString(R.string.search_enquiry_by_name));
    }

    /**
     * Builds ten fixed sample enquiries. Even indices get one status string and odd ones "Lost".
     * They are attached through a new adapter.
     */
    private void setInquiryData() {
        List<Enquiry> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Enquiry obj = new Enquiry();
            obj.setInquiryDate("15/03/2018");
            obj.setFirstName("Demo");
            obj.setLastName("Customer");
            obj.setModelName("Yuvo 475DI");
            if (i % 2 == 0) {
                obj.setStatus("Mahindra Purchased");
            } else {
                obj.setStatus("Lost");
            }

            list.add(obj);
        }

        // if no enquiry to display
        if (list.size() == 0) {
            tvNoEnquiries.setVisibility(View.VISIBLE);
            tvNoEnquiries.setText(getString(R.string.no_enquiries_added));
        } else {
            // attaching enquiry adapter
            mEnquiriesAdapter = new EnquiryAdapter(getActivity(), this, this);
            mEnquiriesAdapter.setList(list);
            mRecyclerView.setAdapter(mEnquiriesAdapter);
        }
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes the adapter's filtered list, not enquriesList. After a search it
        // therefore picks the visible row, and the chosen Enquiry travels to the edit screen as
        // the serializable "EnquiryDetails".
        AddEnquiryFragmentRevised fragment = AddEnquiryFragmentRevised.newInstance("inquiryId");
        Bundle args = new Bundle();
        filterlist = mEnquiriesAdapter.getFilterList();
        Enquiry obj = filterlist.get(position);
        args.putSerializable("EnquiryDetails", obj);
        fragment.setArguments(args);
        new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, fragment,
                "AddEnquiry", true, true);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happened in onQueryTextChange, so submit only hides the keyboard and
        // warns when nothing matches. Returning true marks the query as handled.
        try {
            AppConstant.hideSoftKeyboard(getActivity());
            if (mEnquiriesAdapter.getFilterList().size() == 0) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_valid_enq_name), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            String strNoData = getActivity().getResources().getString(R.string.txt_no_data);
            Toast.makeText(getActivity(), strNoData, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter exists only after a successful, non-empty enquiry response. Typing before
        // that does nothing.
        if (mEnquiriesAdapter != null) {
            mEnquiriesAdapter.filter(newText);
        }
        return true;
    }

    public void showInternetAlert(Context context) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        // Retry cancels the dialog and calls callServiceForData. That method shows this alert
        // again while still offline, so retrying repeats until a connection exists.
        builder.setMessage(getActivity().getResources()
                .getString(R.string.txt_no_internet))
                .setPositiveButton(getActivity().getResources()
                        .getString(R.string.btn_retry), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        callServiceForData();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Same request as in initViews, reused by the retry button. Here the spinner is shown before
     * the request is sent.
     */
    private void callServiceForData() {
        if (Utility.isNetworkConnected(getActivity())) {
            showSpinner(getActivity());
            WebRequestProcessor requestProcessor = new WebRequestProcessor();
            String strTMId = App.getPrefHelperInstance().getString("tmId", "");
            requestProcessor.wsGetAllEnquiries(strTMId);
        } else {
            showInternetAlert(getActivity());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_option, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // A null id opens the add screen with no enquiry attached, unlike a row click, which
            // passes "EnquiryDetails".
            case R.id.action_add:
                AddEnquiryFragmentRevised fragment = AddEnquiryFragmentRevised.newInstance(null);

                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, fragment, "AddEnquiry", true, true);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Subscribed to StateListEvent, but the event is ignored.
     */
    @Subscribe
    public void parseGetStateResponse(StateListEvent stateListEvent) {
    }

    @Subscribe
    public void getAllEnquiry(EnquiryEvent enquiryEvent) {
        // Any status other than "SUCCESS", in any letter case, shows the no-enquiries message.
        if (enquiryEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            hideSpinner();
            Enquiry[] enquiries = enquiryEvent.getEnquiryList();
            enquriesList = new ArrayList<>();
            for (int i = 0; i < enquiries.length; i++) {
                enquriesList.add(enquiries[i]);
            }
            // if no enquiry to display
            if (enquriesList.size() == 0) {
                tvNoEnquiries.setVisibility(View.VISIBLE);
                tvNoEnquiries.setText(getString(R.string.no_enquiries_added));
                hideSpinner();
            } else {
                // sort date wise
                Collections.sort(enquriesList, new Comparator<Enquiry>() {
                    @Override
                    public int compare(Enquiry object1, Enquiry object2) {
                        // The arguments are swapped, so the sort is descending by raw string
                        // comparison. For example, with dates written "2021-11-10" and
                        // "2021-03-15", the November one sorts first. Calendar order holds only
                        // when the date text sorts that way.
                        return object2.getInquiryDate().compareTo(object1.getInquiryDate());
                    }
                });
                // attaching enquiry adapter
                mEnquiriesAdapter = new EnquiryAdapter(getActivity(), this, this);
                mEnquiriesAdapter.setList(enquriesList);
                mRecyclerView.setAdapter(mEnquiriesAdapter);
            }
        } else {
            hideSpinner();
            tvNoEnquiries.setVisibility(View.VISIBLE);
            tvNoEnquiries.setText(getString(R.string.no_enquiries_added));
        }
        // These checks run whatever the enquiry status was. Models are requested only when the
        // local table is empty. Offline, the alert's retry reloads enquiries, which leads back
        // here.
        int dbModelsCount = manager.getAllTractorModels().length;
        if (dbModelsCount == 0) {
            if (Utility.isNetworkConnected(getActivity())) {
                WebRequestProcessor requestProcessor = new WebRequestProcessor();
                requestProcessor.wsGetAllTractorModels();
            } else {
                showInternetAlert(getActivity());
            }
        }
        // Villages are requested when the tehsil table is empty and a connection exists. Offline,
        // this step is skipped without an alert.
        if (manager.getAllTehsil().length == 0 && Utility.isNetworkConnected(getActivity())) {
            new WebRequestProcessor().wsGetAllVillage();
        }
    }

    @Subscribe
    public void getAllVillage(VillageListEvent villageListEvent) {
        // Copies the array into a list for the DBManager insert.
        ArrayList<Village> villages = new ArrayList<>();
        if (villageListEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Village[] v = villageListEvent.getVillageList();
            for (int i = 0; i < v.length; i++) {
                villages.add(v[i]);
            }
            // A local DBManager shadows the field and is opened and closed around the single
            // insert.
            DBManager manager = new DBManager(getActivity());
            manager.open();
            manager.insertVillageMaster(villages);
            manager.close();
        } else {
            // On a non-success status nothing is stored, and the no-internet text is shown as a
            // toast.
            hideSpinner();
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void getAllTractors(AllTractorModelsEvent modelsEvent) {
        // Hidden whatever the status. Only a "SUCCESS" response stores the models.
        hideSpinner();
        ArrayList<AllTractors> tractors = new ArrayList<>();
        if (modelsEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            AllTractors[] v = modelsEvent.getDataList();
            for (int i = 0; i < v.length; i++) {
                tractors.add(v[i]);
            }
            DBManager manager = new DBManager(getActivity());
            manager.open();
            manager.insertTractorModels(tractors);
            manager.close();
            // Rebinds the visible rows after the models are stored; skipped when no adapter was
            // attached.
            if (mEnquiriesAdapter != null) {
                mEnquiriesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        // Every network error ends the spinner and shows the same generic message, whichever
        // request failed.
        hideSpinner();
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInfoClicked(int position) {
        if (mEnquiriesAdapter != null) {
            // position indexes the filtered list, matching the row whose info was tapped. The
            // delivery, model, make, purchase and cancellation fields are bundled into
            // EnquiryClosedData.
            Enquiry enquiry = mEnquiriesAdapter.getFilterList().get(position);
            showBottomSheet(new EnquiryClosedData(enquiry.getDeliveryStatus(), enquiry.getDeliveryStatusCode(),
                    enquiry.getModelCode(), enquiry.getMake(), enquiry.getDateOfPurchase(),
                    enquiry.getCancelledReason()));
        }
    }

    private void showBottomSheet(EnquiryClosedData data) {
        int status = (new Random()).nextInt(3);
        // Shown through the child fragment manager, tagged with the class's simple name.
        InfoBottomSheetFragment.newInstance(data)
                .show(getChildFragmentManager(), InfoBottomSheetFragment.class.getSimpleName());
    }

    /**
     * Status 0, 1 and any other value choose which of model, make and date are shown, each with
     * fixed text.
     */
    private void showStatusInfoDialog(int status) {
        // Inflated with a null root, so the dialog's window supplies the layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_enquiry_status_info, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog infoDialog = builder.create();

        TextView title = view.findViewById(R.id.tv_dialog_title);
        TextView make = view.findViewById(R.id.tv_make);
        TextView model = view.findViewById(R.id.tv_model);
        TextView purchaseDate = view.findViewById(R.id.tv_date_of_purchase);
        TextView okButton = view.findViewById(R.id.tv_dialog_ok);

        if (status == 0) {
            title.setText("Mahindra Delivered");
            model.setText(Html.fromHtml("<font><b>Model: </b>Mahindra JIVO 365 DI</font>"));
            make.setVisibility(View.GONE);
            purchaseDate.setText(Html.fromHtml("<font><b>Date Of Delivery: </b>10/11/2021</font>"));
        } else if (status == 1) {
            title.setText("Cancelled");
            model.setVisibility(View.GONE);
            make.setText("Lorem Ipsum is simply dummy text of the printing and typesetting industry.");
            purchaseDate.setVisibility(View.GONE);
        } else {
            title.setText("Lost To Competition");
            model.setText(Html.fromHtml("<font><b>Model: </b>IDE 12345 DI</font>"));
            make.setText(Html.fromHtml("<font><b>Make: </b>Eicher</font>"));
            purchaseDate.setText(Html.fromHtml("<font><b>Date Of Purchase: </b>10/11/2021</font>"));
        }

        // The dialog is created before this listener, so the listener can dismiss it.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });

        // The window size is set after create() and before show(). The width is the
        // 90%-of-screen-width value, and the height wraps the content.
        infoDialog.getWindow().setLayout(dialogHeight, ViewGroup.LayoutParams.WRAP_CONTENT);

        infoDialog.show();
    }
}
