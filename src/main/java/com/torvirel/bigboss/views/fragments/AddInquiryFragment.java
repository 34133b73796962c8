/*
 * Shows a form for creating a tractor sales enquiry, or a read-only view of an existing one when
 * the arguments carry an "EnquiryDetails" Enquiry. onCreateView inflates the layout, and initViews
 * binds the fields and chooses between those two modes. In add mode, tapping a picker field loads
 * its options from DBManager or from string-array resources, then opens a DialogsHelper picker
 * that writes the choice back into that field. The submit button validates the form, turns the
 * tehsil, village and model names into codes, builds an Enquiries object and sends it through
 * WebRequestProcessor. The reply comes to addEnquiry, the Otto subscriber for AddEnquiryEvent.
 */
package com.torvirel.bigboss.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.database.DBManager;
import com.torvirel.bigboss.jobs.helpers.DialogsHelper;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AddEnquiryEvent;
import com.torvirel.bigboss.models.Enquiries;
import com.torvirel.bigboss.models.Enquiry;
import com.torvirel.bigboss.models.Village;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pax.bat.common.helper.DateTimeUtils;
import pax.bat.common.helper.UIHelper;

public class AddInquiryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key for the enquiry id that newInstance stores and initViews reads back into
     * mInquiryId.
     */
    static final String ARG_INQUIRY_ID = "inquiryId";
    private static final String Email_PATTERN = "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$";
    String mInquiryId;
    private EditText edInquiryDate;
    private EditText edInterestedModel;
    private EditText edExpectedDelDate;
    private EditText edModeOfPayment;
    private EditText edSalutation;
    private EditText edVillage;
    private EditText edTehsil;
    private EditText edFirstName;
    private EditText edMiddleName;
    private EditText edLastName;
    private EditText edContactNumber;
    private EditText edDistrict;
    private EditText edBuyerType;
    private EditText edAddress, edPincode;
    private EditText edInquirySource;
    private EditText edInquiryType;
    private EditText edCustomerType;
    private EditText edFirstVisitDate;
    private EditText edEmailAddress;
    private Button submitBtn;
    /**
     * Option lists for the pickers. Each get… helper refills its list just before the matching
     * picker opens, so edits to the database or resources show up on the next tap.
     */
    private CharSequence[] modeOfPayment;
    private CharSequence[] salutation;
    private CharSequence[] village;
    private CharSequence[] tehsil;
    private CharSequence[] district;
    private CharSequence[] buyerType;
    private CharSequence[] inquirySource;
    private CharSequence[] inquiryType;
    private CharSequence[] customerType;
    private CharSequence[] interestedModel;
    /**
     * Codes looked up by name when submit is pressed and copied into the Enquiries request.
     */
    private String village_code, tehsil_code, tractor_code;
    SimpleDateFormat simpleDateFormat;
    private TextInputLayout tilInquiryType, tilExpectedDelDate, tilTehsil, tilVillage, tilFirstName, tilMiddleName, tilLastName, tilEmailAddress, tilInterestedModel, tilFarmerContactNumber;
    /**
     * Filled from the database only in add mode.
     */
    ArrayList<Village> villageArray = new ArrayList<>();
    /**
     * Endpoint suffix chosen from the enquiry type on each submit and passed to wsAddEnquiry.
     */
    private String selected_Enq_type = "";
    /**
     * Built by the options-menu save path from the trimmed form values.
     */
    Enquiry enquiry;

    /**
     * Sets tractor_code to an empty string, so it is not null before the first getTractorCode
     * lookup.
     */
    public AddInquiryFragment() {
        tractor_code="";
    }

    /**
     * Handles the web reply. It always hides the spinner and re-enables submit first, so the form
     * can be used again whatever the outcome. A status equal to "SUCCESS", ignoring case, shows
     * the server message in an alert dialog; any other status shows it as a short toast.
     */
    @Subscribe
    public void addEnquiry(final AddEnquiryEvent addEnquiryEvent) {
        hideSpinner();
        submitBtn.setEnabled(true);
        if (addEnquiryEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            new Utility().showAlert(getActivity(), addEnquiryEvent.getMessage(), getFragmentManager());
        } else {
            Toast.makeText(getActivity(), addEnquiryEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts only the enquiry id into the arguments. View mode also needs an "EnquiryDetails"
     * Enquiry in that same bundle, and this factory does not add one, so a fragment made here
     * opens in add mode.
     */
    public static AddInquiryFragment newInstance(String inquiryId) {
        AddInquiryFragment fragment = new AddInquiryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INQUIRY_ID, inquiryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_inquiry, container, false);
        initViews(view);
        return view;
    }

    /**
     * Casts the host to MainActivity to change the action bar, so any other host activity throws
     * ClassCastException here.
     */
    private void initViews(View v) {
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        edInquiryDate = (EditText)v.findViewById(R.id.edt_inquiry_date);
        edInterestedModel = (EditText) v.findViewById(R.id.edt_interested_model);
        edExpectedDelDate = (EditText) v.findViewById(R.id.edt_expected_del_date);
        edModeOfPayment = (EditText) v.findViewById(R.id.edt_mode_of_payment);
        edSalutation = (EditText) v.findViewById(R.id.edt_salutation);
        edVillage = (EditText) v.findViewById(R.id.edt_village);
        edTehsil = (EditText) v.findViewById(R.id.edt_tehsil);
        edFirstName = (EditText) v.findViewById(R.id.edt_first_name);
        edMiddleName = (EditText) v.findViewById(R.id.edt_middle_name);
        edLastName = (EditText) v.findViewById(R.id.edt_last_name);
        edContactNumber = (EditText) v.findViewById(R.id.edt_contact_number);
        edDistrict = (EditText) v.findViewById(R.id.edt_district);
        edBuyerType = (EditText) v.findViewById(R.id.edt_buyer_type);
        edInquiryType = (EditText) v.findViewById(R.id.edt_inquiry_type);
        edCustomerType = (EditText) v.findViewById(R.id.edt_customer_type);
        edFirstVisitDate = (EditText) v.findViewById(R.id.edt_first_visit_date);
        edEmailAddress = (EditText) v.findViewById(R.id.edt_email_address);
        edAddress = (EditText) v.findViewById(R.id.edt_address);
        edPincode = (EditText) v.findViewById(R.id.edt_pincode);

        tilInquiryType = (TextInputLayout) v.findViewById(R.id.til_inquiry_type);
        tilInterestedModel = (TextInputLayout) v.findViewById(R.id.til_interested_model);
        tilExpectedDelDate = (TextInputLayout) v.findViewById(R.id.til_expected_del_date);

        tilTehsil = (TextInputLayout) v.findViewById(R.id.til_tehsil);
        tilVillage = (TextInputLayout) v.findViewById(R.id.til_village);

        tilFirstName = (TextInputLayout) v.findViewById(R.id.til_first_name);
        tilMiddleName = (TextInputLayout) v.findViewById(R.id.til_middle_name);
        tilLastName = (TextInputLayout) v.findViewById(R.id.til_last_name);
        tilFarmerContactNumber = (TextInputLayout) v.findViewById(R.id.til_farmer_contact_number);
        tilEmailAddress = (TextInputLayout) v.findViewById(R.id.til_email_address);

        submitBtn = (Button) v.findViewById(R.id.btn_submit_enquiry);
        // Pattern of day, month and four-digit year separated by slashes. The same pattern is used
        // for the date comparisons at submit.
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // Pre-fills today's date. View mode overwrites it with the stored enquiry date.
        edInquiryDate.setText(simpleDateFormat.format(new Date()));
        edInterestedModel.setOnClickListener(this);
        edExpectedDelDate.setOnClickListener(this);
        edSalutation.setOnClickListener(this);
        edVillage.setOnClickListener(this);
        edTehsil.setOnClickListener(this);
        edDistrict.setOnClickListener(this);
        edBuyerType.setOnClickListener(this);
        edInquiryType.setOnClickListener(this);
        edCustomerType.setOnClickListener(this);
        // Only these fields open pickers. The name, contact, email, address and pincode fields are
        // typed in directly.
        submitBtn.setOnClickListener(this);
        // getArguments() must not be null here; newInstance always sets a bundle.
        mInquiryId = getArguments().getString(ARG_INQUIRY_ID);
        // A null value means add mode; a non-null Enquiry switches the screen to view mode. In add
        // mode the else branch loads the village list instead.
        Enquiry enqDetails = (Enquiry) getArguments().get("EnquiryDetails");
        ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_add_enquiry));

        if (enqDetails != null) {
            ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_view_enquiry));
            // The stored model name holds a tractor code, which is turned into the display name
            // through the tractor table.
            String tractorName = new DBManager(getActivity()).getTractorByTractorCode(enqDetails.getModelName());

            // INVISIBLE hides the button but keeps its space in the layout.
            submitBtn.setVisibility(View.INVISIBLE);
            edInquiryDate.setText(enqDetails.getInquiryDate());
            edInterestedModel.setText(tractorName);
            edExpectedDelDate.setText(enqDetails.getExpectedDelDate());
            edTehsil.setText(enqDetails.getTehsil());
            edVillage.setText(enqDetails.getVillage());
            // Splits the stored full name on runs of whitespace. "Ram Lal Singh" gives three parts
            // for first, middle and last. "Ram Singh" gives first and last with an empty middle
            // name. One word, or four or more words, puts only the first word into the first name.
            // A leading space gives an empty first element, so " Ram" counts as two parts.
            String[] nameParts = enqDetails.getFirstName().split("\\s+");
            if (nameParts.length == 3) {
                edFirstName.setText(nameParts[0]);
                edMiddleName.setText(nameParts[1]);
                edLastName.setText(nameParts[2]);
            } else if (nameParts.length == 2) {
                edFirstName.setText(nameParts[0]);
                edMiddleName.setText("");
                edLastName.setText(nameParts[1]);
            } else {
                edFirstName.setText(nameParts[0]);
                edMiddleName.setText("");
                edLastName.setText("");
            }

            edContactNumber.setText(enqDetails.getMobileNo());
            tilInquiryType.setVisibility(View.VISIBLE);
            // Maps the one- or two-letter type code to its label. A code that matches none of the
            // four cases leaves the field unchanged.
            if (enqDetails.getInquiryType().equalsIgnoreCase("H"))
                edInquiryType.setText("HOT");
            else if (enqDetails.getInquiryType().equalsIgnoreCase("W"))
                edInquiryType.setText("WARM");
            else if (enqDetails.getInquiryType().equalsIgnoreCase("C"))
                edInquiryType.setText("COLD");
            else if (enqDetails.getInquiryType().equalsIgnoreCase("CL"))
                edInquiryType.setText("CLOSE");
            edEmailAddress.setText(enqDetails.getEmailid());

            // Removing listeners stops the pickers from opening. Making the typed fields
            // non-focusable stops the keyboard from editing them, so the stored values can't be
            // changed on screen.
            edInquiryDate.setOnClickListener(null);
            edInterestedModel.setOnClickListener(null);
            edExpectedDelDate.setOnClickListener(null);
            edTehsil.setOnClickListener(null);
            edVillage.setOnClickListener(null);
            edFirstName.setFocusable(false);
            edMiddleName.setFocusable(false);
            edLastName.setFocusable(false);
            edContactNumber.setFocusable(false);
            edInquiryType.setOnClickListener(null);
            edEmailAddress.setFocusable(false);
            edAddress.setFocusable(false);
            edPincode.setFocusable(false);
        }else
            villageArray = new DBManager(getActivity()).getVillagesArray();


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu whose action_save item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save-menu path. It checks required fields in a fixed order, and the first empty one gets
        // an inline error and returns false. Unlike validate, it also requires salutation,
        // district, buyer type, customer type, middle name, address, pincode and email.
        if (item.getItemId() == R.id.action_save) {
            if (TextUtils.isEmpty(edInquiryDate.getText().toString().trim())) {
                edInquiryDate.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edInterestedModel.getText().toString().trim())) {
                edInterestedModel.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edExpectedDelDate.getText().toString().trim())) {
                edExpectedDelDate.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edSalutation.getText().toString().trim())) {
                edSalutation.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edVillage.getText().toString().trim())) {
                edVillage.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edTehsil.getText().toString().trim())) {
                edTehsil.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edDistrict.getText().toString().trim())) {
                edDistrict.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edBuyerType.getText().toString().trim())) {
                edBuyerType.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edInquiryType.getText().toString().trim())) {
                edInquiryType.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edCustomerType.getText().toString().trim())) {
                edCustomerType.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edEmailAddress.getText().toString().trim())) {
                edEmailAddress.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edLastName.getText().toString().trim())) {
                edLastName.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edMiddleName.getText().toString().trim())) {
                edMiddleName.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edFirstName.getText().toString().trim())) {
                edFirstName.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                edAddress.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edPincode.getText().toString().trim())) {
                edPincode.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edEmailAddress.getText().toString().trim())) {
                edEmailAddress.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            } else if (TextUtils.isEmpty(edContactNumber.getText().toString().trim())) {
                edContactNumber.setError(getActivity().getResources().getString(R.string.err_req_feild));
                return false;
            }
            // Copies the trimmed values into a new Enquiry stored in the enquiry field. The
            // spinner is shown and then hidden around this copy.
            showSpinner(getActivity());
            enquiry=new Enquiry();
            enquiry.setInquiryDate(edInquiryDate.getText().toString().trim());
            enquiry.setMobileNo(edContactNumber.getText().toString().trim());
            enquiry.setExpectedDelDate(edExpectedDelDate.getText().toString().trim());
            enquiry.setTehsil(edTehsil.getText().toString().trim());
            enquiry.setVillage(edVillage.getText().toString().trim());
            enquiry.setFirstName(edFirstName.getText().toString().trim());
            enquiry.setMiddleName(edMiddleName.getText().toString().trim());
            enquiry.setLastName(edLastName.getText().toString().trim());
            hideSpinner();

            // Hide the soft keyboard
          InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Any view in the window can supply the token; the first name field is used here.
            imm.hideSoftInputFromWindow(edFirstName.getWindowToken(), 0);

        }
        // Returns true for every item, so the fragment consumes all menu selections, not only
        // save.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each picker case first clears the field's old error, then reloads its options, then
        // opens the picker. That order makes sure the dialog gets a current, non-stale array.
        switch (v.getId()) {
            case R.id.edt_interested_model:
                edInterestedModel.setError(null);
                getInterestedModel();
                new DialogsHelper().showPicker(getActivity(), edInterestedModel,
                        interestedModel, "");
                break;

            case R.id.edt_expected_del_date:
                edExpectedDelDate.setError(null);
                // The first time bound is one second before now. Both values are passed to
                // DialogsHelper, which decides what they limit.
                new DialogsHelper().showDatePicker(getActivity(), edExpectedDelDate, System.currentTimeMillis() - 1000L, 0L);
                break;

            case R.id.edt_salutation:
                edSalutation.setError(null);
                getSalutation();
                new DialogsHelper().showPicker(getActivity(), edSalutation,
                        salutation, getActivity().getResources().getString(R.string.txt_sel_salutation));
                break;

            case R.id.edt_tehsil:
                edTehsil.setError(null);
                getTehsil();
                new DialogsHelper().showPicker(getActivity(), edTehsil,
                        tehsil, "");
                // The village list depends on the tehsil. Clearing the village when the tehsil
                // picker opens keeps a village from an earlier tehsil from staying in the form.
                // This happens as soon as the picker opens, before the user makes a choice.
                if (edVillage.getText()!=null && !edVillage.getText().equals("")) {
                    edVillage.setText(null);
                }
                break;

            case R.id.edt_village:
                edVillage.setError(null);
                // If no tehsil is chosen, getVillage only shows a toast and leaves village as it
                // was before the picker opens.
                getVillage();
                new DialogsHelper().showPicker(getActivity(), edVillage,
                        village, "");
                break;

            case R.id.edt_district:
                edDistrict.setError(null);
                getDistrict();
                new DialogsHelper().showPicker(getActivity(), edDistrict,
                        district, getActivity().getResources().getString(R.string.txt_sel_district));
                break;

            case R.id.edt_buyer_type:
                edBuyerType.setError(null);
                getBuyerType();
                new DialogsHelper().showPicker(getActivity(), edBuyerType,
                        buyerType, getActivity().getResources().getString(R.string.txt_sel_buyer_type));
                break;

            case R.id.edt_inquiry_type:
                edInquiryType.setError(null);
                getInquiryType();
                new DialogsHelper().showPicker(getActivity(), edInquiryType,
                        inquiryType, "");
                break;

            case R.id.edt_customer_type:
                edCustomerType.setError(null);
                getCustomerType();
                new DialogsHelper().showPicker(getActivity(), edCustomerType,
                        customerType, getActivity().getResources().getString(R.string.txt_sel_cust_type));
                break;

            case R.id.btn_submit_enquiry:
                // Submit flow: validate, disable the button, resolve codes, build the request,
                // pick the endpoint, then send the request if a network is present.
                if (validate()){
                    submitBtn.setEnabled(false);
                    // Order matters here. getVillageCode reads tehsil_code, so the tehsil code
                    // must be looked up first or the village lookup would use the previous
                    // tehsil's code.
                    getTehsilCode(edTehsil.getText().toString());
                    getVillageCode(edVillage.getText().toString());
                    getTractorCode(edInterestedModel.getText().toString());
                    Enquiries enquiries = new Enquiries();
                    enquiries.setDateOfEnquiry(edInquiryDate.getText().toString());
                    enquiries.setModelCode(tractor_code);
                    enquiries.setModelInterested(edInterestedModel.getText().toString());
                    enquiries.setExpectedPurchaseDate(edExpectedDelDate.getText().toString());
                    enquiries.setTehsil(tehsil_code);
                    enquiries.setVillage(village_code);
                    enquiries.setFirstName(edFirstName.getText().toString());
                    enquiries.setMiddelName(edMiddleName.getText().toString());
                    enquiries.setLastName(edLastName.getText().toString());
                    enquiries.setContactNumber(edContactNumber.getText().toString());
                    enquiries.setEmailAddress(edEmailAddress.getText().toString());
                    // Fixed source and sub-source codes sent with every enquiry from this screen.
                    enquiries.setSourceOfEnq("003");
                    enquiries.setSubSourceOfEnq("186");


                    // The first visit date is chosen by comparing the expected delivery date with
                    // cut-offs 6, 30 and 60 days from today, using DateTimeUtils. The first
                    // comparison that returns true decides the result: today for the 6-day
                    // cut-off, and 3 or 5 days from today for the next two. If none returns true,
                    // 7 days from today is used. All values use the dd/MM/yyyy pattern.
                    DateTimeUtils dateTimeUtils=new DateTimeUtils();

                    String dateToday=dateTimeUtils.getCurrentDate("dd/MM/yyyy");
                    String dateExpDel=edExpectedDelDate.getText().toString();

                     if(dateTimeUtils.compareDates(dateTimeUtils.getDateBeforeCurrent(6,"dd/MM/yyyy"), dateExpDel,"dd/MM/yyyy")){
                         enquiries.setFirstVisitDate(dateToday);
                     }else if(dateTimeUtils.compareDates(dateTimeUtils.getDateBeforeCurrent(30,"dd/MM/yyyy"), dateExpDel,"dd/MM/yyyy")){
                         enquiries.setFirstVisitDate(dateTimeUtils.getDateBeforeCurrent(3,"dd/MM/yyyy"));
                     }
                     else if(dateTimeUtils.compareDates(dateTimeUtils.getDateBeforeCurrent(60,"dd/MM/yyyy"), dateExpDel,"dd/MM/yyyy")) {
                         enquiries.setFirstVisitDate(dateTimeUtils.getDateBeforeCurrent(5, "dd/MM/yyyy"));
                     }else {
                         enquiries.setFirstVisitDate(dateTimeUtils.getDateBeforeCurrent(7, "dd/MM/yyyy"));
                     }




                    // Reset on each submit, so a type matching none of the labels below sends an
                    // empty suffix and not the one from the last submit.
                    selected_Enq_type="";

                    if (edInquiryType.getText().toString().equalsIgnoreCase("Additional New")) {
                        selected_Enq_type="createadditionalnew?";
                    }
                    else if(edInquiryType.getText().toString().equalsIgnoreCase("Additional Second Hand")){
                        selected_Enq_type="createadditionalsecondhandenquiry?";
                    }
                    else if(edInquiryType.getText().toString().equalsIgnoreCase("Exchange (Buy Back)")){
                        selected_Enq_type="createexchangebuyback?";
                    }
                    else if(edInquiryType.getText().toString().equalsIgnoreCase("FTB")){
                        selected_Enq_type="createftb?";
                    }
                    else if(edInquiryType.getText().toString().equalsIgnoreCase("Second Hand\u2013FTB")){
                        selected_Enq_type="createsecondhandftb?";
                    }

                    // The request is sent only when a network is present. Otherwise a toast is
                    // shown and submit is re-enabled so the user can try again.
                    if (Utility.isNetworkConnected(getActivity())) {
                        showSpinner(getActivity());
                        WebRequestProcessor webRequestProcessor = new WebRequestProcessor();
                        webRequestProcessor.wsAddEnquiry(enquiries,selected_Enq_type);
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setEnabled(true);
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
                else{

                    // Validation failed and has already shown its error, so the button stays
                    // usable.
                    submitBtn.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Reloads every tractor model name from the database on each tap.
     */
    private void getInterestedModel() {
        interestedModel = new DBManager(getActivity()).getAllTractorModels();
    }

    /**
     * Looks up the code for the chosen model display name and stores it in tractor_code for the
     * request.
     */
    private void getTractorCode(String name) {
        tractor_code = new DBManager(getActivity()).getTractorCode(name);
    }

    /**
     * Loads the payment options from the mode_payment string-array resource.
     */
    private void getModeOfPayment() {
        modeOfPayment = getResources().getStringArray(R.array.mode_payment);
    }

    private void getSalutation() {
        salutation = getResources().getStringArray(R.array.salutation);
    }

    /**
     * Villages are looked up by the tehsil name currently shown in the form. An empty tehsil gives
     * an error toast instead of a lookup.
     */
    private void getVillage() {
        DBManager dbManager =  new DBManager(getActivity());
      if(!edTehsil.getText().toString().isEmpty()) {
          village = dbManager.getVillages(edTehsil.getText().toString());
      } else {
          Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_sel_tehsil), Toast.LENGTH_SHORT).show();
      }
    }

    /**
     * Loads all tehsil names from the database for the tehsil picker.
     */
    private void getTehsil() {
        tehsil = new DBManager(getActivity()).getAllTehsil();
    }

    /**
     * Turns the chosen tehsil name into the code sent with the request.
     */
    private void getTehsilCode(String name) {
        tehsil_code = new DBManager(getActivity()).getTehsilCodeByTehsil(name);
    }

    /**
     * The village lookup is keyed on both the village name and tehsil_code, so it depends on
     * getTehsilCode having run first.
     */
    private void getVillageCode(String name) {
        village_code = new DBManager(getActivity()).getVillageCodeByVillage(name,tehsil_code);
    }

    /**
     * District, buyer-type, source, enquiry-type and customer-type options come from fixed string
     * arrays, not from the database.
     */
    private void getDistrict() {
        district = getResources().getStringArray(R.array.district_master);
    }

    private void getBuyerType() {
        buyerType = getResources().getStringArray(R.array.buyer_type);
    }

    private void getInquirySource() {
        inquirySource = getResources().getStringArray(R.array.inquiry_source);
    }

    private void getInquiryType() {
        inquiryType = getResources().getStringArray(R.array.inquiry_type);
    }

    private void getCustomerType() {
        customerType = getResources().getStringArray(R.array.customer_type);
    }

    /**
     * Submit validation. It stops at the first failure and shows the error on the field's
     * TextInputLayout. Each check that passes turns off that layout's error, so messages from an
     * earlier attempt disappear. Middle name, salutation, district, buyer type, customer type,
     * address and pincode are not required here.
     */
    private boolean validate() {
        if (!new UIHelper().emptyFieldValidation(getActivity(), edInquiryType)) {
            tilInquiryType.setError(getActivity().getResources().getString(R.string.err_sel_enquiry_type));
            return false;
        }else
            tilInquiryType.setErrorEnabled(false);

        if (!new UIHelper().emptyFieldValidation(getActivity(), edInterestedModel)) {
            tilInterestedModel.setError(getActivity().getResources().getString(R.string.err_sel_model_interested));
            return false;
        }else
            tilInterestedModel.setErrorEnabled(false);

        if (!new UIHelper().emptyFieldValidation(getActivity(), edExpectedDelDate)) {
            tilExpectedDelDate.setError(getActivity().getResources().getString(R.string.err_sel_exp_prchse_date));
            return false;
        }else
            tilExpectedDelDate.setErrorEnabled(false);


        if (!new UIHelper().emptyFieldValidation(getActivity(), edTehsil)) {
            tilTehsil.setError(getActivity().getResources().getString(R.string.err_sel_tehsil));
            return false;
        }else
            tilTehsil.setErrorEnabled(false);
        if (!new UIHelper().emptyFieldValidation(getActivity(), edVillage)) {
            tilVillage.setError(getActivity().getResources().getString(R.string.err_sel_village_name));
            return false;
        }else
            tilVillage.setErrorEnabled(false);
        if (!new UIHelper().emptyFieldValidation(getActivity(), edFirstName)) {
            tilFirstName.setError(getActivity().getResources().getString(R.string.err_ent_first_name));
            return false;
        }else
            tilFirstName.setErrorEnabled(false);
        if (!new UIHelper().emptyFieldValidation(getActivity(), edLastName)) {
            tilLastName.setError(getActivity().getResources().getString(R.string.err_ent_last_name));
            return false;
        }else
            tilLastName.setErrorEnabled(false);
        if (!new UIHelper().emptyFieldValidation(getActivity(), edContactNumber)) {
            tilFarmerContactNumber.setError(getActivity().getResources().getString(R.string.err_ent_contact_no));
            return false;
        }
        else if(edContactNumber.length()!=10){
            tilFarmerContactNumber.setError(getActivity().getResources().getString(R.string.err_ent_valid_contact_no));
            return false;
        }
        else
            tilFarmerContactNumber.setErrorEnabled(false);
        // The result of this check is not used. If it throws, the email is cleared, so the field
        // counts as empty below.
        try {
            new UIHelper().emptyFieldValidation(getActivity(), edEmailAddress);
        }catch(Exception ex){
            edEmailAddress.setText("");
            ex.printStackTrace();
        }

        // Email is optional. An empty field passes, and a filled one must match Email_PATTERN.
        if(!edEmailAddress.getText().toString().equalsIgnoreCase("")){
            if (!isvalidEmail(edEmailAddress.getText().toString())) {
                tilEmailAddress.setError(getActivity().getResources().getString(R.string.err_ent_valid_email));
                return false;
            } else
                tilEmailAddress.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Shows the given text as a short toast.
     */
    private void toastDisplay(String warn) {
        Toast.makeText(getActivity(), warn, Toast.LENGTH_SHORT).show();
    }

    /**
     * Compiles the pattern on every call. matches() requires the whole string to fit, so trailing
     * text after a valid address fails.
     */
    public boolean isvalidEmail(String email) {

        Pattern pattern = Pattern.compile(Email_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Hides any spinner still showing, so it does not stay on screen after the fragment leaves the
     * foreground while a request is pending.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideSpinner();
    }
}
