/*
 * Shows a form for adding a customer enquiry, or a read-only view of an existing one, and sends
 * new enquiries to the server. initView picks the mode: an Enquiry passed under the
 * "EnquiryDetails" argument gives the view mode; otherwise the add mode asks for the state list
 * and fills the location fields from saved preferences. Location lookups cascade from state to
 * district, tehsil and village. A click handler in EventHandlers starts a web request, an Otto
 * @Subscribe method receives the reply event, stores the list and opens a picker dialog, and each
 * pick clears every level below it. Submitting validates the fields, builds an EnquiryRequest from
 * the selected codes and shows the server's answer in an alert.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.databinding.FragmentAddEnquiryRevisedBinding;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.CreateEnquiryRevisedEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.DistrictEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.StateListEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.TehsilEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.VillageEvent;
import com.torvirel.bigboss.models.Enquiry;
import com.torvirel.bigboss.models.EnquiryRequest;
import com.torvirel.bigboss.models.locationresponse.DistrictDataList;
import com.torvirel.bigboss.models.locationresponse.StateDataList;
import com.torvirel.bigboss.models.locationresponse.TehsilDataList;
import com.torvirel.bigboss.models.locationresponse.VillageDataList;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pax.bat.common.helper.UIHelper;

public class AddEnquiryFragmentRevised extends BaseFragment {
    /**
     * Inflated in onCreateView and used by every other method, so no handler or response method
     * may run before the view exists.
     */
    private FragmentAddEnquiryRevisedBinding enquiryRevisedBinding;

    /**
     * Bundle key for the enquiry id. newInstance stores only this key, so a fragment built through
     * it has no "EnquiryDetails" entry and opens in add mode.
     */
    static final String ARG_INQUIRY_ID = "inquiryId";

    private String mInquiryId;
    /**
     * Customer type code sent with the request. Add mode starts it at "001", the code
     * showEnquiryData maps to the first-time radio button, and onCustomerType replaces it.
     */
    private String mCustomerType;

    /**
     * Read from the "tmId" preference in onCreate (empty string if absent). It is passed to every
     * location request and put into the enquiry request.
     */
    private String techMasterID;

    /**
     * Each level keeps a pair: the name is what the text field shows, and the code is what goes
     * into the next lookup request and into the EnquiryRequest.
     */
    private String mSelectedStateCode, mSelectedStateName;
    private String mSelectedDistrictCode, mSelectedDistrictName;
    private String mSelectedTehsilCode, mSelectedTehsilName;
    private String mSelectedVillageCode, mSelectedVillageName;
    private String mSelectedTractorModel, mSelectedTractorModelCode;

    /**
     * These start as empty ArrayLists in onCreate and are later replaced by fixed-size lists
     * wrapping each response's array. The picker dialogs read them by position.
     */
    private List<StateDataList> mStateList;
    private List<DistrictDataList> mDistrictList;
    private List<TehsilDataList> mTehsilList;
    private List<VillageDataList> mVillageList;

    private DBManager dbManager;
    private SimpleDateFormat simpleDateFormat;
    private String mEnquiryDate;
    private Enquiry mEnquiryData;

    /**
     * Puts only the enquiry id into the arguments, so fragments created here always show the add
     * form.
     */
    public static AddEnquiryFragmentRevised newInstance(String inquiryId) {
        AddEnquiryFragmentRevised fragment = new AddEnquiryFragmentRevised();
        Bundle args = new Bundle();
        args.putString(ARG_INQUIRY_ID, inquiryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Otto calls this when a StateListEvent is posted. It stores the list but, unlike the other
     * levels, opens no dialog; the list waits until the user taps the state field. If the request
     * fails, mStateList stays as it was (empty after onCreate), and the state picker shows no
     * items.
     */
    @Subscribe
    public void parseGetStateResponse(StateListEvent stateListEvent) {

        hideSpinner();

        // The status is compared ignoring case, so "success" also counts. A null status would
        // throw here.
        if (stateListEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            // Arrays.asList wraps the response array without copying it, and the result cannot
            // grow or shrink.
            mStateList = Arrays.asList(stateListEvent.getStateList());
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void parseGetDistrictResponse(DistrictEvent districtEvent) {

        hideSpinner();

        // On success the district picker opens at once, so the dialog always reflects the list
        // just received.
        if (districtEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            mDistrictList = Arrays.asList(districtEvent.getDistrictList());
            showDistrictDialog();
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void parseGetTehsilResponse(TehsilEvent tehsilEvent) {

        hideSpinner();

        // Same pattern as the district response: store the list, then open the tehsil picker.
        if (tehsilEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            mTehsilList = Arrays.asList(tehsilEvent.getTehsilList());
            showTehsilDialog();
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void parseGetVillageResponse(VillageEvent villageEvent) {

        hideSpinner();

        // Same pattern for the last level. Picking here sets only the village and clears nothing.
        if (villageEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            // The village list is taken from getVillageList on the village event.
            mVillageList = Arrays.asList(villageEvent.getVillageList());
            showVillageDialog();
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the reply to wsAddEnquiryRevised. The submit button is enabled again whatever the
     * outcome.
     */
    @Subscribe
    public void parseAddEnquiryResponse(CreateEnquiryRevisedEvent addEnquiryResponseEvent) {

        hideSpinner();

        enquiryRevisedBinding.btnSubmitEnquiry.setEnabled(true);

        // A SUCCESS status with flag "200" shows an alert holding the returned enquiry id. Flag
        // "201" shows an alert holding the server's response text. Any other flag shows nothing. A
        // non-success status shows the event's message as a toast.
        if (addEnquiryResponseEvent.getStatus().equalsIgnoreCase("SUCCESS")) {

            if (addEnquiryResponseEvent.getEnquiryData().getFlag().equals("200"))
                new Utility()
                        .showAlert(getActivity(), addEnquiryResponseEvent.getEnquiryData().getEnquiryId(), getFragmentManager());
            else if (addEnquiryResponseEvent.getEnquiryData().getFlag().equals("201"))
                new Utility()
                        .showAlert(getActivity(), addEnquiryResponseEvent.getEnquiryData().getResponse(), getFragmentManager());
        } else {
            Toast.makeText(getActivity(), addEnquiryResponseEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the arguments, opens the database helper, loads the tech master id and gives the four
     * location lists empty starting values, so the dialogs never iterate a null list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInquiryId = getArguments().getString(ARG_INQUIRY_ID);
            // Bundle.get returns null when the key is absent. That null sends initView into add
            // mode.
            mEnquiryData = (Enquiry) getArguments().get("EnquiryDetails");
        }

        dbManager = new DBManager(getActivity());
        techMasterID = App.getPrefHelperInstance().getString("tmId", "");

        mStateList = new ArrayList<StateDataList>();
        mDistrictList = new ArrayList<DistrictDataList>();
        mTehsilList = new ArrayList<TehsilDataList>();
        mVillageList = new ArrayList<VillageDataList>();
    }

    /**
     * Binds the layout and hands it an EventHandlers instance, whose public methods the layout
     * calls for clicks and for the customer type choice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        enquiryRevisedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_enquiry_revised, container, false);
        enquiryRevisedBinding.setEventHandler(new EventHandlers());
        return enquiryRevisedBinding.getRoot();
    }

    /**
     * initView runs here rather than in onCreateView because it writes into bound views and reads
     * the host activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Assumes the host activity is a MainActivity; any other host would throw ClassCastException
     * on the casts below.
     */
    private void initView() {
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        if (mEnquiryData != null) {
            // View Inquiry
            ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_view_enquiry));
            // The isEnquiryView flag goes to the layout binding, which can use it to switch
            // between view and edit layouts.
            enquiryRevisedBinding.setIsEnquiryView(true);
            showEnquiryData();
        } else {
            // Add Inquiry
            ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_add_enquiry));
            enquiryRevisedBinding.setIsEnquiryView(false);
            // The current date is formatted day/month/year in the device locale and kept in
            // mEnquiryDate. In this file it is only logged.
            simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            mEnquiryDate = simpleDateFormat.format(new Date());
            printLog("Current Date: " + mEnquiryDate);
            mCustomerType = "001";
            // Without a network the state list is never requested, so the state picker stays
            // empty. The prefilled location below still lets the district, tehsil and village
            // lookups run.
            if (Utility.isNetworkConnected(getActivity())) {
                showSpinner(getActivity(), getString(R.string.loader_state));
                WebRequestProcessor processor = new WebRequestProcessor();
                processor.wsGetStateList(techMasterID);
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
            }

            // Runs whether or not the state request was sent, so the form opens with the saved
            // location already chosen.
            showTechMasterLocation();
        }
    }

    /**
     * Copies the saved state, district, tehsil and village names and codes from preferences into
     * the selection fields and shows the names. Missing keys become empty strings, and an empty
     * field then fails the matching check in validate.
     */
    private void showTechMasterLocation() {
        mSelectedStateName = App.getPrefHelperInstance().getString("state_name", "");
        mSelectedStateCode = App.getPrefHelperInstance().getString("state_code", "");
        mSelectedDistrictName = App.getPrefHelperInstance().getString("district_name", "");
        mSelectedDistrictCode = App.getPrefHelperInstance().getString("district_code", "");
        mSelectedTehsilName = App.getPrefHelperInstance().getString("tehsil_name", "");
        mSelectedTehsilCode = App.getPrefHelperInstance().getString("tehsil_code", "");
        mSelectedVillageName = App.getPrefHelperInstance().getString("village_name", "");
        mSelectedVillageCode = App.getPrefHelperInstance().getString("village_code", "");

        enquiryRevisedBinding.edtState.setText(mSelectedStateName);
        enquiryRevisedBinding.edtDistrict.setText(mSelectedDistrictName);
        enquiryRevisedBinding.edtTehsil.setText(mSelectedTehsilName);
        enquiryRevisedBinding.edtVillage.setText(mSelectedVillageName);
    }

    /**
     * Fills the form from mEnquiryData and disables every input, so nothing can be edited or
     * submitted in view mode.
     */
    private void showEnquiryData() {

        // The enquiry's model value is passed to getTractorByTractorCode, and the result is what
        // the model field shows.
        String strTractorModel = new DBManager(getActivity()).getTractorByTractorCode(mEnquiryData.getModelName());
        enquiryRevisedBinding.edtInterestedModel.setText(strTractorModel);
        enquiryRevisedBinding.edtInterestedModel.setClickable(false);
        enquiryRevisedBinding.edtInterestedModel.setEnabled(false);

        enquiryRevisedBinding.tilInquiryDate.setVisibility(View.VISIBLE);
        // The submit button is hidden and the inquiry date field is made visible only in this
        // mode.
        enquiryRevisedBinding.btnSubmitEnquiry.setVisibility(View.GONE);
        enquiryRevisedBinding.edtInquiryDate.setEnabled(false);

        if (!(TextUtils.isEmpty(mEnquiryData.getInquiryDate())))
            enquiryRevisedBinding.edtInquiryDate.setText(mEnquiryData.getInquiryDate());

        // An empty first name clears the field explicitly. Empty date, mobile number and delivery
        // date values leave those fields untouched.
        if (!(TextUtils.isEmpty(mEnquiryData.getFirstName())))
            enquiryRevisedBinding.edtFirstName.setText(mEnquiryData.getFirstName());
        else
            enquiryRevisedBinding.edtFirstName.setText("");

        enquiryRevisedBinding.edtFirstName.setEnabled(false);

        if (!(TextUtils.isEmpty(mEnquiryData.getMobileNo())))
            enquiryRevisedBinding.edtMobileNo.setText(mEnquiryData.getMobileNo());

        enquiryRevisedBinding.edtMobileNo.setEnabled(false);

        enquiryRevisedBinding.edtState.setEnabled(false);
        enquiryRevisedBinding.edtDistrict.setEnabled(false);
        enquiryRevisedBinding.edtTehsil.setEnabled(false);
        enquiryRevisedBinding.edtVillage.setEnabled(false);

        // Location names are set as given, with no empty check, unlike the fields above.
        enquiryRevisedBinding.edtState.setText(mEnquiryData.getStateName());
        enquiryRevisedBinding.edtDistrict.setText(mEnquiryData.getDistrictName());
        enquiryRevisedBinding.edtTehsil.setText(mEnquiryData.getTehsil());
        enquiryRevisedBinding.edtVillage.setText(mEnquiryData.getVillage());

        enquiryRevisedBinding.tilInquiryType.setVisibility(View.VISIBLE);

        // Maps the stored letter code to a label, ignoring case: H gives HOT, W gives WARM, C
        // gives COLD, CL gives CLOSE. Any other non-empty value leaves the field as inflated.
        if (!(TextUtils.isEmpty(mEnquiryData.getInquiryType()))) {
            if (mEnquiryData.getInquiryType().equalsIgnoreCase("H")) {
                enquiryRevisedBinding.edtInquiryType.setText("HOT");
            } else if (mEnquiryData.getInquiryType().equalsIgnoreCase("W")) {
                enquiryRevisedBinding.edtInquiryType.setText("WARM");
            } else if (mEnquiryData.getInquiryType().equalsIgnoreCase("C")) {
                enquiryRevisedBinding.edtInquiryType.setText("COLD");
            } else if (mEnquiryData.getInquiryType().equalsIgnoreCase("CL")) {
                enquiryRevisedBinding.edtInquiryType.setText("CLOSE");
            }
        }


        enquiryRevisedBinding.tilExpectedDelDate.setVisibility(View.VISIBLE);

        if (!(TextUtils.isEmpty(mEnquiryData.getExpectedDelDate())))
            enquiryRevisedBinding.edtExpectedDelDate.setText(mEnquiryData.getExpectedDelDate());

        // A switch on a null String throws NullPointerException. A code other than "001", "002" or
        // "003" leaves every radio button unchecked.
        switch (mEnquiryData.getCustomerType()) {
            case "001":
                enquiryRevisedBinding.rbFirstTime.setChecked(true);
                break;
            case "002":
                enquiryRevisedBinding.rbAdditionalNew.setChecked(true);
                break;
            case "003":
                enquiryRevisedBinding.rbExchange.setChecked(true);
                break;
        }

        enquiryRevisedBinding.rbExchange.setEnabled(false);
        enquiryRevisedBinding.rbAdditionalNew.setEnabled(false);
        enquiryRevisedBinding.rbFirstTime.setEnabled(false);
    }

    /**
     * An inner class, so its methods share the fragment's selection fields and binding. The layout
     * calls these methods through the handler set in onCreateView.
     */
    public class EventHandlers {

        /**
         * Clears any error on the state field before opening the picker. The picker shows whatever
         * mStateList holds at that moment, with no new request.
         */
        public void onStateClick(View view) {
            enquiryRevisedBinding.edtState.setError(null);
            enquiryRevisedBinding.tilState.setError(null);

            showStateDialog();
        }

        /**
         * Requires a non-empty state field rather than a state picked in this session. That works
         * because showTechMasterLocation fills the field and code from preferences. The district
         * dialog opens later, from parseGetDistrictResponse.
         */
        public void onDistrictClick(View view) {
            enquiryRevisedBinding.edtDistrict.setError(null);
            enquiryRevisedBinding.tilDistrict.setError(null);

            if (!TextUtils.isEmpty(enquiryRevisedBinding.edtState.getText().toString())) {
                if (Utility.isNetworkConnected(getActivity())) {
                    showSpinner(getActivity(), getString(R.string.loader_district));
                    WebRequestProcessor processor = new WebRequestProcessor();
                    processor.wsGetDistrictList(techMasterID, mSelectedStateCode);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.err_select_state), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same guard one level down: a tehsil lookup needs a district name in the field, and it
         * sends mSelectedDistrictCode.
         */
        public void onTehsilClick(View view) {
            enquiryRevisedBinding.tilTehsil.setError(null);
            enquiryRevisedBinding.edtTehsil.setError(null);

            if (!TextUtils.isEmpty(enquiryRevisedBinding.edtDistrict.getText().toString())) {
                if (Utility.isNetworkConnected(getActivity())) {
                    showSpinner(getActivity(), getString(R.string.loader_tehsil));
                    WebRequestProcessor processor = new WebRequestProcessor();
                    processor.wsGetTehsilList(techMasterID, mSelectedDistrictCode);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.err_select_district), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same guard for villages: the tehsil field must be non-empty, and the request carries
         * mSelectedTehsilCode.
         */
        public void onVillageClick(View view) {
            enquiryRevisedBinding.tilVillage.setError(null);
            enquiryRevisedBinding.edtVillage.setError(null);

            if (!TextUtils.isEmpty(enquiryRevisedBinding.edtTehsil.getText().toString())) {
                if (Utility.isNetworkConnected(getActivity())) {
                    showSpinner(getActivity(), getString(R.string.loader_village));
                    WebRequestProcessor processor = new WebRequestProcessor();
                    processor.wsGetVillageList(techMasterID, mSelectedTehsilCode);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.err_select_tehsil), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Tractor models come from the local database, not the network, so this picker works
         * offline. The chosen name is turned back into a code through getTractorCode, and that
         * code is what gets submitted.
         */
        public void onInterestedModelClick(View view) {
            enquiryRevisedBinding.tilInterestedModel.setError(null);
            enquiryRevisedBinding.edtInterestedModel.setError(null);

            final CharSequence[] tractorModels = dbManager.getAllTractorModels();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(R.string.alert_title_tractor_model);
            builder.setItems(tractorModels, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    mSelectedTractorModel = tractorModels[item].toString();
                    mSelectedTractorModelCode = dbManager.getTractorCode(mSelectedTractorModel);
                    printLog("SELECTED_TRACTOR_MODEL: " + mSelectedTractorModelCode);
                    enquiryRevisedBinding.edtInterestedModel.setText(mSelectedTractorModel);
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * validate stops at the first failing field, so at most one error shows at a time. Nothing
         * is sent until every check passes.
         */
        public void onSubmitClick(View view) {
            if (validate()) {

                // Disabling the button before building the request keeps a second tap from
                // reaching this code while the request is being assembled.
                enquiryRevisedBinding.btnSubmitEnquiry.setEnabled(false);

                // The request carries codes for location and model and trimmed text for the name
                // and mobile number. The enquiry date is not added to it.
                EnquiryRequest enquiryRequest = new EnquiryRequest();
                enquiryRequest.setTechMasterId(techMasterID);
                enquiryRequest.setCustomerName(enquiryRevisedBinding.edtFirstName.getText().toString().trim());
                enquiryRequest.setMobileNumber(enquiryRevisedBinding.edtMobileNo.getText().toString().trim());
                enquiryRequest.setStateCode(mSelectedStateCode);
                enquiryRequest.setDistrictCode(mSelectedDistrictCode);
                enquiryRequest.setTehsilCode(mSelectedTehsilCode);
                enquiryRequest.setVillageCode(mSelectedVillageCode);
                enquiryRequest.setInterestedModel(mSelectedTractorModelCode);
                enquiryRequest.setCustomerType(mCustomerType);

                if (Utility.isNetworkConnected(getActivity())) {
                    showSpinner(getActivity());
                    WebRequestProcessor processor = new WebRequestProcessor();
                    processor.wsAddEnquiryRevised(enquiryRequest);
                    // Re-enables the button right after handing off the request, so it is active
                    // again before parseAddEnquiryResponse runs.
                    enquiryRevisedBinding.btnSubmitEnquiry.setEnabled(true);
                } else {
                    enquiryRevisedBinding.btnSubmitEnquiry.setEnabled(true);
                    Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        }

        /**
         * Receives the code of the chosen customer type from the layout and stores it unchanged
         * for the next submission.
         */
        public void onCustomerType(String selectedType) {
            printLog("CUSTOMER_TYPE: " + selectedType);
            mCustomerType = selectedType;
        }

    }

    /**
     * Checks fields in screen order: name, mobile number, state, district, tehsil, village, model.
     * The first empty or invalid field gets an error and returns false. Each field that passes has
     * its error cleared, so fixing one field moves the error to the next.
     */
    private boolean validate() {

        if (!new UIHelper().emptyFieldValidation(getActivity(), enquiryRevisedBinding.edtFirstName)) {
            enquiryRevisedBinding.tilFirstName.setError(getString(R.string.err_enter_full_name));
            return false;
        } else {
            enquiryRevisedBinding.tilFirstName.setErrorEnabled(false);
            enquiryRevisedBinding.tilFirstName.setError("");
        }

        // A number fails if it is shorter than 10 characters or starts with any digit from 0 to 5.
        // For example, "9876543210" passes, "5876543210" fails on its first digit, and "98765"
        // fails on length. Longer strings are not rejected by this check.
        if (!new UIHelper().emptyFieldValidation(getActivity(), enquiryRevisedBinding.edtMobileNo)) {
            enquiryRevisedBinding.tilMobileNo.setError(getString(R.string.err_ent_contact_no));
            return false;
        } else if (enquiryRevisedBinding.edtMobileNo.getText().toString().length() < 10 || (enquiryRevisedBinding.edtMobileNo.getText().toString().startsWith("0"))
                || (enquiryRevisedBinding.edtMobileNo.getText().toString().startsWith("1")) || (enquiryRevisedBinding.edtMobileNo.getText().toString().startsWith("2")) || (enquiryRevisedBinding.edtMobileNo.getText().toString().startsWith("3")) || (enquiryRevisedBinding.edtMobileNo.getText().toString().startsWith("4")) || (enquiryRevisedBinding.edtMobileNo.getText().toString().startsWith("5"))) {
            enquiryRevisedBinding.tilMobileNo.setError(getString(R.string.err_ent_valid_contact_no));
            return false;
        } else {
            enquiryRevisedBinding.tilMobileNo.setErrorEnabled(false);
            enquiryRevisedBinding.tilMobileNo.setError("");
        }

        if (!new UIHelper().emptyFieldValidation(getActivity(), enquiryRevisedBinding.edtState)) {
            enquiryRevisedBinding.tilState.setError(getString(R.string.alert_title_states));
            return false;
        } else {
            enquiryRevisedBinding.tilState.setErrorEnabled(false);
            enquiryRevisedBinding.tilState.setError("");
        }

        if (!new UIHelper().emptyFieldValidation(getActivity(), enquiryRevisedBinding.edtDistrict)) {
            enquiryRevisedBinding.tilDistrict.setError(getString(R.string.alert_title_district));
            return false;
        } else {
            enquiryRevisedBinding.tilDistrict.setErrorEnabled(false);
            enquiryRevisedBinding.tilDistrict.setError("");
        }

        if (!new UIHelper().emptyFieldValidation(getActivity(), enquiryRevisedBinding.edtTehsil)) {
            enquiryRevisedBinding.tilTehsil.setError(getString(R.string.alert_title_tehsil));
            return false;
        } else {
            enquiryRevisedBinding.tilTehsil.setErrorEnabled(false);
            enquiryRevisedBinding.tilTehsil.setError("");
        }

        if (!new UIHelper().emptyFieldValidation(getActivity(), enquiryRevisedBinding.edtVillage)) {
            enquiryRevisedBinding.tilVillage.setError(getString(R.string.alert_title_village));
            return false;
        } else {
            enquiryRevisedBinding.tilVillage.setErrorEnabled(false);
            enquiryRevisedBinding.tilVillage.setError("");
        }

        // This is the only branch that returns true, and it is reached only when all earlier
        // checks passed.
        if (!new UIHelper().emptyFieldValidation(getActivity(), enquiryRevisedBinding.edtInterestedModel)) {
            enquiryRevisedBinding.tilInterestedModel.setError(getActivity().getResources().getString(R.string.err_sel_model_interested));
            return false;
        } else {
            enquiryRevisedBinding.tilInterestedModel.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Builds the item labels in list order, so the tapped index points to the same entry in
     * mStateList and gives its code. An empty list gives a dialog with no items.
     */
    private void showStateDialog() {
        final String[] states = new String[mStateList.size()];
        for (int index = 0; index < mStateList.size(); index++) {
            states[index] = mStateList.get(index).getStateName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.alert_title_states);
        builder.setItems(states, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // A new state makes the saved district, tehsil and village invalid, so all three
                // are cleared in both fields and text. Submission then needs fresh picks at each
                // level.
                mSelectedStateName = states[item];
                mSelectedStateCode = mStateList.get(item).getStateCode();

                enquiryRevisedBinding.edtState.setText(mSelectedStateName);

                mSelectedDistrictName = "";
                mSelectedDistrictCode = "";
                enquiryRevisedBinding.edtDistrict.setText("");

                mSelectedTehsilName = "";
                mSelectedTehsilCode = "";
                enquiryRevisedBinding.edtTehsil.setText("");

                mSelectedVillageName = "";
                mSelectedVillageCode = "";
                enquiryRevisedBinding.edtVillage.setText("");
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opened only from parseGetDistrictResponse, right after mDistrictList is replaced, so the
     * positions match the list just received.
     */
    private void showDistrictDialog() {
        final String[] district = new String[mDistrictList.size()];
        for (int index = 0; index < mDistrictList.size(); index++) {
            district[index] = mDistrictList.get(index).getDistName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.alert_title_district);
        builder.setItems(district, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Picking a district keeps the state but clears tehsil and village, since they
                // belong to the previous district.
                mSelectedDistrictName = district[item];
                mSelectedDistrictCode = mDistrictList.get(item).getDistCode();

                enquiryRevisedBinding.edtDistrict.setText(mSelectedDistrictName);

                mSelectedTehsilName = "";
                mSelectedTehsilCode = "";
                enquiryRevisedBinding.edtTehsil.setText("");

                mSelectedVillageName = "";
                mSelectedVillageCode = "";
                enquiryRevisedBinding.edtVillage.setText("");
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Labels are built from mTehsilList in order, so the tapped index also picks the tehsil code.
     */
    private void showTehsilDialog() {
        final String[] tehsil = new String[mTehsilList.size()];
        for (int index = 0; index < mTehsilList.size(); index++) {
            tehsil[index] = mTehsilList.get(index).getTehsilName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.alert_title_tehsil);
        builder.setItems(tehsil, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Only the village depends on the tehsil, so only the village is cleared here.
                mSelectedTehsilName = tehsil[item];
                mSelectedTehsilCode = mTehsilList.get(item).getTehsilCode();

                enquiryRevisedBinding.edtTehsil.setText(mSelectedTehsilName);

                mSelectedVillageName = "";
                mSelectedVillageCode = "";
                enquiryRevisedBinding.edtVillage.setText("");
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The last level of the cascade. Picking here sets the village name and code and clears
     * nothing.
     */
    private void showVillageDialog() {
        final String[] village = new String[mVillageList.size()];
        for (int index = 0; index < mVillageList.size(); index++) {
            village[index] = mVillageList.get(index).getVillageName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.alert_title_village);
        builder.setItems(village, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                mSelectedVillageName = village[item];
                mSelectedVillageCode = mVillageList.get(item).getVillageCode();

                enquiryRevisedBinding.edtVillage.setText(mSelectedVillageName);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Logs at debug level, tagged with this class's simple name.
     */
    private void printLog(String message) {
        Log.d(AddEnquiryFragmentRevised.class.getSimpleName(), message);
    }
}
