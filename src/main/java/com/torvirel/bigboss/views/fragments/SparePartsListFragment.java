/*
 * Looks up a spare part by typed or scanned number, lists the oil parts for the stored "tmId", and
 * adds a chosen part to the shared App.selectedPartsList before opening OrderPartsFragment.
 * initView binds the views, installs the click handlers and requests the oil list. It runs from
 * onCreateView and again from setUserVisibleHint whenever the view exists, so each visibility
 * change repeats the binding and the request. Search replies arrive in partDetailsResponse and
 * fill the details card, and oil replies fill the list. Tapping the card or an oil row checks the
 * selection for the same part number and then either warns or appends a Parts entry and opens the
 * order screen. MainActivity.isOrderFragmentLoaded is true from onCreateView until onDestroyView.
 */
package com.torvirel.bigboss.views.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.ScanResponseListener;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.util.WebResponseListener;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.OilPartEvent;
import com.torvirel.bigboss.models.OilPart;
import com.torvirel.bigboss.models.Parts;
import com.torvirel.bigboss.models.ResponseParts;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.adapters.OilListAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import pax.bat.common.adapters.GenericAdapter;
import pax.bat.common.helper.UIHelper;

public class SparePartsListFragment extends BaseFragment implements ScanResponseListener, WebResponseListener, GenericAdapter.OnViewHolderClick {

    private View view;
    private ImageButton btnScan, btnSearch;
    /**
     * Static, so every instance shares it; it holds the field bound by the most recent initView,
     * and onScanSuccess writes into it.
     */
    private static EditText edtPartNumber;
    private CardView cvPartDetails;
    private TextView tvPartNumber, tvDivision, tvMOQ, tvMRP, tvError;
    private RecyclerView rvOilPartList;
    private View viewDivider;
    private ArrayList<OilPart> mOilPartList;
    private OilListAdapter mOilPartAdapter;


    String partnumber, mrp;
    /**
     * Last part returned by a successful search; the card click copies its fields into the
     * selection.
     */
    Parts part;
    /**
     * Static and shared by both duplicate checks, so each check resets it to false before scanning
     * the selection.
     */
    private static boolean flag = false;
    /**
     * Set, together with partnumber and mrp, only by onSuccess; they are separate from part, which
     * the card click reads.
     */
    int moq;

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 04;

    public static SparePartsListFragment newInstance() {
        SparePartsListFragment mSparePartsListFragment = new SparePartsListFragment();
        return mSparePartsListFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // view is null until onCreateView has run, so a hint that arrives earlier does nothing.
        if (view != null) {
            initView(view);
        }
    }

    @Subscribe
    public void partDetailsResponse(ResponseParts mEvent) {

        hideSpinner();

        String status = mEvent.getStatus();
        if (status.equalsIgnoreCase("SUCCESS")) {
            cvPartDetails.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            // Serializing the event data to JSON and reading it back maps its fields onto Parts by
            // name, whatever type getData returns.
            part = new Gson().fromJson(new Gson().toJson(mEvent.getData()), Parts.class);
            tvPartNumber.setText(getActivity().getResources().getString(R.string.txt_part_no) + " " + part.getPartNo());
            tvDivision.setText(part.getDescription());
            tvMRP.setText(getString(R.string.txt_mrp) + " " +part.getMRP());
            tvMOQ.setText(getString(R.string.txt_moq) + " " + part.getMOQ());
        } else {
            // Hiding the card also stops a tap from adding the earlier result, which part still
            // holds.
            cvPartDetails.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getString(R.string.err_ent_valid_part),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void parseOilPartListResponse(OilPartEvent oilPartEvent) {
        String status = oilPartEvent.getStatus();
        hideSpinner();
        if (status.equalsIgnoreCase("SUCCESS")) {
            OilPart[] oilPart = oilPartEvent.getOilPart();
            mOilPartList = new ArrayList<>();
            mOilPartList.addAll(Arrays.asList(oilPart));
            Log.d("SparePartListFrag","OilPartList_SIZE: "+mOilPartList.size());
            // An empty reply shows the error text and leaves the list and its adapter as they
            // were.
            if (mOilPartList.isEmpty()) {
                showError(getString(R.string.err_no_oil_part));
            } else {
                // Passing this as the click listener sends row taps to onClick below.
                mOilPartAdapter = new OilListAdapter(getContext(), this);
                mOilPartAdapter.setList(mOilPartList);
                rvOilPartList.setAdapter(mOilPartAdapter);
                rvOilPartList.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
            }
        } else {
            showError(getString(R.string.err_no_oil_part));
        }
    }


    /**
     * Only the error text changes; the list keeps its current visibility.
     */
    private void showError(String DialogMessage) {
        tvError.setText(DialogMessage);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_part, container, false);
        initView(view);
        MainActivity.isOrderFragmentLoaded = true;


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.isOrderFragmentLoaded = false;
    }

    private void initView(View view) {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_new_order));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        tvPartNumber = (TextView) view.findViewById(R.id.tv_part_number);
        tvDivision = (TextView) view.findViewById(R.id.tv_division);
        tvMOQ = (TextView) view.findViewById(R.id.tv_moq);
        tvMRP = (TextView) view.findViewById(R.id.tv_mrp);
        btnScan = (ImageButton) view.findViewById(R.id.btn_scan_qr);
        edtPartNumber = (EditText) view.findViewById(R.id.edt_part_number);
        btnSearch = (ImageButton) view.findViewById(R.id.btn_search);
        cvPartDetails = (CardView) view.findViewById(R.id.cv_part_details);
        rvOilPartList = (RecyclerView) view.findViewById(R.id.rv_oil_list);
        viewDivider = view.findViewById(R.id.view_oil_divider);
        tvError = (TextView) view.findViewById(R.id.tv_no_oil_part);
        // The layout manager is set here; the adapter is attached only after the oil reply
        // arrives.
        rvOilPartList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The oil list is requested every time initView runs, including on each visibility change.
        callOilPartApi();


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local flag shadows the static field, so the duplicate-check state is not
                // touched by a search.
                boolean flag = new UIHelper().emptyFieldValidation(getActivity(),edtPartNumber);
                if(flag) {
                    if(Utility.isNetworkConnected(getActivity())) {
                        // The part number is trimmed before the request. The reply arrives in
                        // partDetailsResponse.
                        new WebRequestProcessor().wsGetPartsDetails(edtPartNumber.getText().toString().trim());
                        showSpinner(getActivity());
                    }else {
                        Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getActivity(), getString(R.string.err_ent_part), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner gets this fragment as its listener and reports the result through
                // onScanSuccess(String).
                new UIHelper().addFragment(getFragmentManager(), R.id.container, new SimpleScannerFragment(SparePartsListFragment.this), "PartsList", true, true);
            }
        });

        cvPartDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset needed because the static flag keeps the result of the previous check.
                flag = false;

                // The loop does not stop at a match; any match sets flag. With "A1" and "B2"
                // selected, a card for "b2" counts as a duplicate because case is ignored.
                for(int i =0 ; i< App.selectedPartsList.size();i++){
                 String partNumber =    App.selectedPartsList.get(i).getPartNo();
                    if (part.getPartNo().equalsIgnoreCase(partNumber)) {
                        flag = true;
                    }
                }
                if(flag) {
                   Toast.makeText(getActivity(), getString(R.string.err_part_already_selected), Toast.LENGTH_LONG).show();
                } else {
                    // The four part fields are copied from the search result, followed by two
                    // empty strings and the values 1 and 1.
                    App.selectedPartsList.add(new Parts(part.getPartNo(), part.getDescription(), part.getMRP(), part.getMOQ(), "", "", 1, 1));
                    // The field is cleared only after a successful add, so a rejected duplicate
                    // keeps the typed number.
                    edtPartNumber.setText("");
                    OrderPartsFragment mOrderPartsFragment = OrderPartsFragment.newInstance();
                    new UIHelper().launchFragment(getFragmentManager(), R.id.container, mOrderPartsFragment, "orderParts", true, true);
                }
            }
        });
    }

    private void callOilPartApi() {
        if(Utility.isNetworkConnected(getActivity())) {
            // The trainee id comes from preferences and falls back to "" when none is stored.
            new WebRequestProcessor().wsGetOilPartList(App.getPrefHelperInstance().getString("tmId",""));
            showSpinner(getActivity());
        }else {
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.txt_no_internet),Toast.LENGTH_SHORT).show();
        }
    }


    private boolean validate() {
        if (!edtPartNumber.getText().toString().isEmpty()) {
            return true;
        }
        Toast.makeText(getActivity(), getString(R.string.err_ent_part),
                Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request code is handled; results for any other code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is checked again before the scanner opens, even though the grant
                    // result already reported success.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        new UIHelper().addFragment(getFragmentManager(), R.id.container, new SimpleScannerFragment(this), "PartsList", true, true);
                    }
                } else {
                    Toast.makeText(getActivity(),getString(R.string.err_permission_deny), Toast.LENGTH_LONG).show();
                    // The dialog cannot be cancelled, so its only button, which does nothing else,
                    // is the one way to close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.err_permission_allow_msg))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                }
                            });
                    builder.create().show();
                }
                break;
        }
    }

    @Override
    public void onScanSuccess(String value) {
        // A scan only fills the field; the user still taps search to look the part up.
        edtPartNumber.setText(value);
    }

    @Override
    public void onScanSuccess(String aadharNo, String gender, String address, String fName, String mName, String lName, String pinCode, String dob, Boolean isDobAvailable) {
    }

    @Override
    public void onSuccess(String apiResponse, int requestCode) {
        // Only request code 2 is handled here. A JSON error is printed and leaves the views as
        // they were. Labels are joined to values without the space used in
        // partDetailsResponse.
        if (requestCode == 2) {
            JSONObject parentObject = null;

            try {
                parentObject = new JSONObject(apiResponse);
                String status = parentObject.getString("status");
                if (status.equalsIgnoreCase("SUCCESS")) {
                    cvPartDetails.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.VISIBLE);
                    JSONObject childObject = parentObject.getJSONObject("data");
                    partnumber = childObject.getString("partNumber");
                    String partdis = childObject.getString("partDescription");
                    mrp = childObject.getString("mrp");
                    moq = childObject.getInt("moq");
                    tvPartNumber.setText(getString(R.string.txt_part_no) + partnumber);
                    tvDivision.setText(partdis);
                    tvMRP.setText(getString(R.string.txt_mrp) + mrp);
                    tvMOQ.setText(getString(R.string.txt_moq) + moq);

                }else {
                    Toast.makeText(getActivity(), getString(R.string.txt_no_parts), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String apiResponse, int requestCode) {
        // Every failure shows the same toast, whatever the request code.
        Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_LONG).show();
    }


    // Adds the tapped oil part to the order unless it is already selected
    @Override
    public void onClick(View view, int position) {
        // The adapter stays null until the first non-empty oil reply, so taps before that are
        // ignored.
        if(mOilPartAdapter != null){
            // The position indexes the adapter's own list, set from mOilPartList when the adapter
            // was built.
            OilPart mOilPart = mOilPartAdapter.getList().get(position);
            flag = false;
            for(int i=0 ; i< App.selectedPartsList.size();i++){
                String partNumber =    App.selectedPartsList.get(i).getPartNo();
                if (mOilPart.getPartNumber().equalsIgnoreCase(partNumber)) {
                    flag = true;
                }
            }
            if(flag) {
                Toast.makeText(getActivity(), getString(R.string.err_part_already_selected), Toast.LENGTH_LONG).show();
            } else {
                // Same entry shape as the card click, built from the oil part fields; the part
                // number field is not cleared here.
                App.selectedPartsList.add(new Parts(mOilPart.getPartNumber(), mOilPart.getPartDescription(), mOilPart.getMrp(), mOilPart.getMoq(), "", "", 1, 1));
                OrderPartsFragment mOrderPartsFragment = OrderPartsFragment.newInstance();
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, mOrderPartsFragment, "orderParts", true, true);
            }

        }
    }

    /**
     * Network errors are received here but ignored; the spinner and the views stay as they are.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {

    }
}
