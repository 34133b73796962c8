/*
 * Builds a job card for a tractor service, or shows an existing one read-only when a Jobs object
 * is passed in the arguments. In entry mode the user first verifies a tractor serial number, which
 * sends a web request. The answer arrives as a TractorDetailsEvent that fills the customer fields
 * and stores the tractor's last hour meter reading and village code. Submitting checks the form,
 * requires the entered reading to be greater than the stored one, and sends a Jobs record. Results
 * and network errors come back through the Otto @Subscribe handlers, which hide the spinner and
 * re-enable the submit button.
 */
package com.torvirel.bigboss.views.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.customView.ClickGuard;
import com.torvirel.bigboss.jobs.helpers.DialogsHelper;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AddJobEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.TractorDetailsEvent;
import com.torvirel.bigboss.models.Jobs;
import com.torvirel.bigboss.models.Tractor;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pax.bat.common.helper.UIHelper;

/**
 * Several click targets share the single onClick dispatcher below, which switches on the view id.
 */
public class AddJobCardFragment extends BaseFragment implements View.OnClickListener {

    private String mJobId;
    /**
     * Argument key that newInstance uses to store the job id.
     */
    static final String ARG_JOBCARD_ID = "jobcardId";
    private EditText edTractorSrNo,edTractorModel, edCustomerName,edContactNumber,edSoldeSpareParts,edEngineOilSold,edGearHydraulicOilSold,edLabourCost,
            edTotal,edVillage, edComment, edHourMeterReading, edServiceType, edServiceSubType,edMechanicComment;
    private LinearLayout ll_detail,llTractorSearch;
    private Button btnSubmitJob;
    private ImageView ivVerifyTractorSN;
    private TextInputLayout tilServiceType, tilServiceSubType,tilSparePartsSold,tilEngineOilSold,tilGearHydraulicOil,tilLaborCost,tilComment,tilMechanicComment, tilHourMeterReading;

    /**
     * Stores the given id, which may be null, in the fragment arguments under ARG_JOBCARD_ID.
     */
    public static AddJobCardFragment newInstance(String jobId) {
        AddJobCardFragment fragment = new AddJobCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JOBCARD_ID, jobId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and wired in initViews before it is returned, so every view field is
        // set by the time any listener or event handler can run.
        View view = inflater.inflate(R.layout.fragment_add_jobcard, container, false);
        initViews(view);
        return view;
    }

    /**
     * Takes the activity's action bar for this screen, binds every view field, then chooses view
     * mode or entry mode from the arguments.
     */
    private void initViews(View view) {
        ((MainActivity)getActivity()).showActionBar();
        ((MainActivity)getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_add_jobcard));
        ((MainActivity)getActivity()).setNavigationIcon(R.drawable.ic_action_back);

        edTractorSrNo = view.findViewById(R.id.edt_tr_sr_no);
        edTractorModel = view.findViewById(R.id.edt_tractor_model);
        edCustomerName = view.findViewById(R.id.edt_customer_name);
        edHourMeterReading = view.findViewById(R.id.edt_hour_meter_reading);
        edContactNumber = view.findViewById(R.id.edt_contact_number);
        edComment = view.findViewById(R.id.ed_comment);
        edMechanicComment = view.findViewById(R.id.ed_mechanic_comment);
        edVillage = view.findViewById(R.id.edt_village);
        edSoldeSpareParts = view.findViewById(R.id.edt_spare_parts_sold);
        edEngineOilSold = view.findViewById(R.id.edt_engine_oil_sold);
        edGearHydraulicOilSold = view.findViewById(R.id.edt_gear_hydraulic_oil);
        edLabourCost = view.findViewById(R.id.edt_labor_cost);
        edTotal = view.findViewById(R.id.edt_total);
        edServiceType = view.findViewById(R.id.edt_service_type);
        edServiceSubType = view.findViewById(R.id.edt_service_sub_type);
        ll_detail = view.findViewById(R.id.ll_details);
        ivVerifyTractorSN = view.findViewById(R.id.iv_verify);
        btnSubmitJob =  view.findViewById(R.id.btn_submit_job);
        btnSubmitJob.setOnClickListener(this);
        // The submit button gets ClickGuard with a 3000 ms value, added after its click listener.
        ClickGuard.guard(3000L,btnSubmitJob);
        llTractorSearch = view.findViewById(R.id.ll_tractor_search);
        tilServiceType = view.findViewById(R.id.til_service_type);
        tilServiceSubType = view.findViewById(R.id.til_service_sub_type);
        tilSparePartsSold = view.findViewById(R.id.til_spare_parts_sold);
        tilEngineOilSold = view.findViewById(R.id.til_engine_oil_sold);
        tilGearHydraulicOil = view.findViewById(R.id.til_gear_hydraulic_oil);
        tilLaborCost = view.findViewById(R.id.til_labor_cost);
        tilComment = view.findViewById(R.id.til_comment);
        tilMechanicComment = view.findViewById(R.id.til_mechanic_comment);
        tilHourMeterReading = view.findViewById(R.id.til_hour_meter_reading);

        // A Jobs stored under the "JobDetails" key switches the screen to read-only viewing.
        // Without one, only entry mode gets the picker click handlers, the verify button and the
        // running-total watchers.
        Jobs jobs = (Jobs) getArguments().get("JobDetails");
        if(jobs!=null)
            setJobCardDetails(jobs);
        else {
            edVillage.setOnClickListener(this);
            edServiceType.setOnClickListener(this);
            edServiceSubType.setOnClickListener(this);
            ivVerifyTractorSN.setOnClickListener(this);

            // One watcher per cost field; each recomputes the total from all four fields, so the
            // order of edits does not matter.
            setTextEnterListener(edSoldeSpareParts);
            setTextEnterListener(edEngineOilSold);
            setTextEnterListener(edGearHydraulicOilSold);
            setTextEnterListener(edLabourCost);
        }
    }

    /**
     * Fills every field from the saved job, then removes click handlers, focus, the submit button
     * and the tractor search row so nothing can be edited.
     */
    private void setJobCardDetails(Jobs jobs) {
        ((MainActivity)getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_view_jobcard));
        ll_detail.setVisibility(View.VISIBLE);
        edTractorModel.setText(jobs.getTractormodel());
        edCustomerName.setText(jobs.getCustomername());
        edVillage.setText(jobs.getVillage());
        edContactNumber.setText(jobs.getContactno());
        edServiceType.setText(jobs.getServicetype());
        // Replaces the saved service type with the matching entry of the service_type array,
        // compared ignoring case, so the text takes the array's spelling. For example, a stored
        // "post warranty" shows as the array entry that matches it. If nothing matches, the raw
        // saved value from the line above stays.
        for(int i=0;i<getResources().getStringArray(R.array.service_type).length;i++){
            if (getResources().getStringArray(R.array.service_type)[i].equalsIgnoreCase(jobs.getServicetype()))
                edServiceType.setText(getResources().getStringArray(R.array.service_type)[i]);
        }

        edServiceSubType.setText(jobs.getServiceSubtype());
        // Only the scheduled-service subtype array is searched. Subtypes from the other arrays
        // keep their saved text.
        for(int i=0;i<getResources().getStringArray(R.array.Schedule_Service_SubType).length;i++){
            if (getResources().getStringArray(R.array.Schedule_Service_SubType)[i].equalsIgnoreCase(jobs.getServiceSubtype()))
                edServiceSubType.setText(getResources().getStringArray(R.array.Schedule_Service_SubType)[i]);
        }
        edSoldeSpareParts.setText(jobs.getSparepartsoldcost());
        edEngineOilSold.setText(jobs.getEngineoilsoldcost());
        edGearHydraulicOilSold.setText(jobs.getGearHydraulicOilSoldCost());
        edLabourCost.setText(jobs.getLabourcost());
        edTotal.setText(jobs.getTotal());
        edComment.setText(jobs.getCustomercomplaint());
        edMechanicComment.setText(jobs.getMechaniccomment());
        edHourMeterReading.setText(jobs.getHourmeterreading());
        edServiceType.setOnClickListener(null);
        edServiceSubType.setOnClickListener(null);
        edTractorSrNo.setOnClickListener(null);
        edTractorModel.setFocusable(false);
        edCustomerName.setFocusable(false);
        edVillage.setOnClickListener(null);
        edContactNumber.setFocusable(false);
        edSoldeSpareParts.setFocusable(false);
        edEngineOilSold.setFocusable(false);
        edGearHydraulicOilSold.setFocusable(false);
        edLabourCost.setFocusable(false);
        edComment.setFocusable(false);
        edHourMeterReading.setFocusable(false);
        edMechanicComment.setFocusable(false);
        btnSubmitJob.setVisibility(View.GONE);
        llTractorSearch.setVisibility(View.GONE);
    }

    /**
     * Recomputes edTotal as the sum of the four cost fields each time the watched field changes.
     */
    private void setTextEnterListener(EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0, and any other text gets a "0" prefix before parsing.
                // For example, "12.5" becomes "012.5", which is 12.5, and ".5" becomes "0.5". Text
                // that is still not a number makes parseDouble throw NumberFormatException.
                Double spare = Double.parseDouble(!edSoldeSpareParts.getText().toString().isEmpty() ? "0"+edSoldeSpareParts.getText().toString() : "0");
                Double engine = Double.parseDouble(!edEngineOilSold.getText().toString().isEmpty() ? "0"+edEngineOilSold.getText().toString() : "0");
                Double gear = Double.parseDouble(!edGearHydraulicOilSold.getText().toString().isEmpty() ? "0"+edGearHydraulicOilSold.getText().toString() : "0");
                Double labour = Double.parseDouble(!edLabourCost.getText().toString().isEmpty() ? "0"+edLabourCost.getText().toString() : "0");
                Double total = spare + engine + gear + labour;
                // Double.toString always keeps a decimal part. For example, 100, 50, 0 and 25 sum
                // to 175.0 and show as "175.0".
                edTotal.setText(total.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Verify: an empty serial number shows a snackbar and stops. Otherwise, when online,
            // it requests the tractor's details for the stored "tmId" and the serial, and the
            // reply is handled in getTractorDetails.
            case R.id.iv_verify:
                UIHelper.hideKeyboard(getContext());
                if (edTractorSrNo.getText().toString().trim().length() == 0) {

                    UIHelper helper = new UIHelper();
                    helper.createSnackbar(getView(), getContext().getResources().getDimension(R.dimen.text_size_medium),

                            getActivity().getResources().getString(R.string.txt_ent_trsrno)).show();
                    return;
                } else {
                    if (Utility.isNetworkConnected(getActivity())) {
                        WebRequestProcessor pro = new WebRequestProcessor();
                        // The tmId preference falls back to "" when it is unset, and the serial
                        // number is sent untrimmed, though the emptiness check above trims it.
                        pro.wsGetTractorDetails(App.getPrefHelperInstance().getString("tmId", ""), edTractorSrNo.getText().toString());
                        showSpinner(getActivity());
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
                UIHelper.hideKeyboard(getContext());

                break;
            case R.id.edt_village:
                (new DialogsHelper()).showPicker(getActivity(),
                        edVillage, getResources().getStringArray(R.array.village_master), "Select Village");
                break;

            // The subtype is cleared because the subtype choices depend on the service type chosen
            // here.
            case R.id.edt_service_type:
                (new DialogsHelper()).showPicker(getActivity(),
                        edServiceType, getResources().getStringArray(R.array.service_type), "");
                edServiceSubType.setText("");

                break;

            case R.id.edt_service_sub_type:
                // Each of the three known service types opens its own subtype list. Any other
                // text, including an empty type, opens no picker.
                if (edServiceType.getText().toString().equalsIgnoreCase("Scheduled Services")) {
                    (new DialogsHelper()).showPicker(getActivity(),
                            edServiceSubType, getResources().getStringArray(R.array.Schedule_Service_SubType), "");
                } else if (edServiceType.getText().toString().equalsIgnoreCase("Under Warranty")) {
                    (new DialogsHelper()).showPicker(getActivity(),
                            edServiceSubType, getResources().getStringArray(R.array.Under_Warranty_SubType), "");
                } else if (edServiceType.getText().toString().equalsIgnoreCase("Post Warranty")) {
                    (new DialogsHelper()).showPicker(getActivity(),
                            edServiceSubType, getResources().getStringArray(R.array.Post_Warranty_SubType), "");
                }

                break;
            // Submit: the spinner shows and the button is disabled first. Every branch below
            // re-enables the button and hides the spinner, so a failed check leaves the form
            // usable.
            case R.id.btn_submit_job:
                showSpinner(getActivity());
                btnSubmitJob.setEnabled(false);
                if (validate()){
                    // Safe from null only because validate returns false while receivedHRM is
                    // null. Non-numeric text in either value would throw NumberFormatException.
                    int hrm_tractor     =Integer.parseInt(receivedHRM);
                    int hrm_entered     = Integer.parseInt(edHourMeterReading.getText().toString());
                    // The reading must be strictly greater than the tractor's last one. With a
                    // stored reading of 1200, an entry of 1250 is sent, while 1200 or 1100 shows
                    // the alert with 1200 appended.
                    if(hrm_entered > hrm_tractor) {
                        Date c = Calendar.getInstance().getTime();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The formatter gives whole seconds, so a fixed ".000" millisecond part is
                        // appended to the local time.
                        String formattedDate = df.format(c)+".000";

                        Jobs jobs = new Jobs();
                        jobs.setTmid(App.getPrefHelperInstance().getString("tmId", ""));
                        jobs.setTractorsn(edTractorSrNo.getText().toString());
                        jobs.setTractormodel(edTractorModel.getText().toString());
                        jobs.setCustomername(edCustomerName.getText().toString());
                        jobs.setVillage(edVillage.getText().toString());
                        jobs.setVillagecode(villageCode);
                        jobs.setContactno(edContactNumber.getText().toString());
                        jobs.setHourmeterreading(edHourMeterReading.getText().toString());
                        // Empty cost fields are sent as "0" rather than as empty strings.
                        jobs.setSparepartsoldcost(edSoldeSpareParts.getText().toString().isEmpty() ? "0" : edSoldeSpareParts.getText().toString());
                        jobs.setEngineoilsoldcost(edEngineOilSold.getText().toString().isEmpty() ? "0" : edEngineOilSold.getText().toString());
                        jobs.setGearHydraulicOilSoldCost(edGearHydraulicOilSold.getText().toString().isEmpty() ? "0" : edGearHydraulicOilSold.getText().toString());
                        jobs.setLabourcost(edLabourCost.getText().toString().isEmpty() ? "0" : edLabourCost.getText().toString());
                        jobs.setTotal(!edTotal.getText().toString().isEmpty() ? edTotal.getText().toString() : "0");
                        jobs.setDateofservice(formattedDate);
                        jobs.setServicetype(edServiceType.getText().toString());
                        jobs.setServiceSubtype(edServiceSubType.getText().toString());
                        jobs.setCustomercomplaint(edComment.getText().toString());
                        jobs.setMechaniccomment(edMechanicComment.getText().toString());

                        if (Utility.isNetworkConnected(getActivity())) {
                            showSpinner(getActivity());
                            // The spinner is hidden and the button re-enabled right after the
                            // request is issued. The server's answer is handled later in addJobs.
                            new WebRequestProcessor().wsAddJob(jobs);
                            btnSubmitJob.setEnabled(true);
                            hideSpinner();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                            btnSubmitJob.setEnabled(true);
                            hideSpinner();
                        }
                    }
                    else{
                        btnSubmitJob.setEnabled(true);
                        new Utility().showDismissableAlert(getActivity(), getActivity().getResources().getString(R.string.err_ent_hmr) + hrm_tractor + ".", getFragmentManager());
                        hideSpinner();
                    }
                }else{
                    btnSubmitJob.setEnabled(true);
                    hideSpinner();
                }
                break;
        }
    }

    @Subscribe
    public void addJobs(AddJobEvent addJobEvent) {
        hideSpinner();
        if (addJobEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            String job_id = addJobEvent.getData().getJobId();
            new Utility().showAlert(getActivity(), getActivity().getResources().
                    getString(R.string.txt_job_added_success)+ " " + job_id, getFragmentManager());
        } else {
            Toast.makeText(getActivity(), addJobEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe
    public void getTractorDetails(TractorDetailsEvent tractorDetailsEvent) {
        hideSpinner();
        if (tractorDetailsEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            // A visible detail section means an earlier lookup filled the form. Costs and comments
            // are reset so a newly looked-up tractor does not inherit them.
            if (ll_detail.isShown()) {
                edComment.setText(null);
                edEngineOilSold.setText("0");
                edGearHydraulicOilSold.setText("0");
                edLabourCost.setText("0");
                edMechanicComment.setText(null);
                edSoldeSpareParts.setText("0");
                edTotal.setText("0");
            }
            Tractor[] tractors = tractorDetailsEvent.getDataList();
            if (tractors != null) {
                // Only the first tractor in the returned array is used.
                Tractor tractor = tractors[0];
                ll_detail.setVisibility(View.VISIBLE);
                edTractorModel.setText(tractor.getTractormodel());
                edCustomerName.setText(tractor.getCustomername());
                edVillage.setText(tractor.getVillage());
                edContactNumber.setText(tractor.getContactno());
                // Kept for the submit check, which requires the new reading to exceed this one.
                receivedHRM = tractor.getHourmeterreading();
                villageCode = tractor.getVillagecode();
                // The fields copied from the tractor record are disabled so they are sent exactly
                // as received.
                edTractorModel.setEnabled(false);
                edCustomerName.setEnabled(false);
                edVillage.setEnabled(false);
                edContactNumber.setEnabled(false);
                // After a lookup, the service type text ends up as "Post Warranty" and the subtype
                // as "Paid Jobs".
                for(int i=0;i<getResources().getStringArray(R.array.service_type).length;i++){
                    getResources().getStringArray(R.array.service_type)[i].equalsIgnoreCase("Post Warranty");
                    edServiceType.setText("Post Warranty");
                }
                for (int i=0;i<getResources().getStringArray(R.array.Schedule_Service_SubType).length;i++){
                    getResources().getStringArray(R.array.Schedule_Service_SubType)[i].equalsIgnoreCase("Paid Jobs");
                    edServiceSubType.setText("Paid Jobs");
                }


            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_data), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getActivity(), getActivity().getResources().
                    getString(R.string.txt_valid_tractor_no), Toast.LENGTH_SHORT).show();
        }

    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        hideSpinner();
        Toast.makeText(getActivity(), networkErrorEvent.getError(), Toast.LENGTH_LONG).show();
        btnSubmitJob.setEnabled(true);
    }

    /**
     * Stays null until a tractor lookup succeeds. validate treats null as "no tractor verified".
     */
    String receivedHRM;
    /**
     * Set only from a successful lookup and sent unchanged with the job, so it can still be null.
     */
    String villageCode=null;

    /**
     * Only the service type and the hour meter reading are required, and a tractor serial number
     * must have been verified. The check stops at the first failing one, so the error state of
     * later fields is left as it was.
     */
    private boolean validate() {
        boolean flag;
        UIHelper helper = new UIHelper();
        flag = helper.emptyFieldValidation(getActivity(), edServiceType);
        if (!flag) {
            tilServiceType.setError(getActivity().getResources().getString(R.string.err_sel_service_type));
            return false;
        } else {
            tilServiceType.setErrorEnabled(false);
        }
        flag = helper.emptyFieldValidation(getActivity(), edHourMeterReading);
        if (!flag) {
            tilHourMeterReading.setError(getActivity().getResources().getString(R.string.err_ent_meter_read));
            return false;
        } else {
            tilHourMeterReading.setErrorEnabled(false);
        }
        if (receivedHRM == null) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_ent_trsrno), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Shows the spinner again on success. The submit branch hides it on each of its paths.
        showSpinner(getActivity());

        return true;
    }

    private void toastDisplay(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the spinner when the screen leaves the foreground, so it does not outlive a pending
     * request.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideSpinner();
    }
}
