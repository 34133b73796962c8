/*
 * Shows a dashboard of retail figures, point balances and profile details, and sends the user to
 * other screens from cards and a floating action menu. initView binds the views, wires the click
 * handlers, then starts web requests for the dashboard figures, the user details (by stored mobile
 * number) and the point status. The results arrive later as Otto events, handled by the @Subscribe
 * methods, and each handler first hides the spinner. The user-details handler saves profile and
 * location fields to shared preferences, including the tmId that the point request and the
 * onResume analytics event read. On first display a showcase sequence tours the main cards and
 * menu buttons.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.constants.DataAttributes;
import com.torvirel.bigboss.jobs.helpers.AnalyticsEventsHelper;
import com.torvirel.bigboss.jobs.helpers.DialogsHelper;
import com.torvirel.bigboss.jobs.util.DateManagement;
import com.torvirel.bigboss.jobs.util.ImageUtil;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AuthenticateUserEvent;
import com.torvirel.bigboss.jobs.web.events.DashboardAlEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.PointStatusEvent;
import com.torvirel.bigboss.models.Authentication;
import com.torvirel.bigboss.models.DashboardAlDetails;
import com.torvirel.bigboss.models.ScreenEventData;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pax.bat.common.helper.UIHelper;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class NDashboardFragment extends BaseFragment {

    /**
     * Retail figures filled by getdashboardDetails: spares in rupees, and engine oil and OIB oil
     * both in rupees and in litres.
     */
    TextView txtSpareRetail, txt_engine_oil_inltr,txt_engine_oil_inrs, txt_olb_oil_inltr, txt_olb_oil_inrs;
    CircleImageView civProfile;
    ImageView ivGarage;
    /**
     * Boxed so that null can mean no value received yet. getPointStatus treats null as 0. A field
     * keeps its value from an earlier response when a later response carries JSON null for it.
     */
    Long totalPoints, redeemedPoints;
    TextView tvName, tvPoints, tvRedeemedPoints, tvBalancePoints;
    CardView cardTotalPoints, cardRedeemedPoints, cardBalancedPoints;
    public static DrawerLayout mDrawer;
    public static int drawerFlag;
    TextView tvMobile, tvTier;
    /**
     * Read from preferences in initView and sent by callServiceForData. getUserDetails declares a
     * local of the same name, so a response never updates this field.
     */
    String mobileNumber;

    /**
     * Updates the figures only when the status is "200" (any letter case). Any other status leaves
     * the views as they were and shows no message.
     */
    @Subscribe
    public void getdashboardDetails(DashboardAlEvent dashboardAlEvent) {
        hideSpinner();
        if (dashboardAlEvent.getStatus().equalsIgnoreCase("200")) {
            DashboardAlDetails dashboardAlDetails = dashboardAlEvent.getDashboardAlDetails();
            // The rupee sign (U+20B9) comes before amounts, and the script small l (U+2113)
            // follows litre values as the unit symbol.
            txtSpareRetail.setText("\u20B9 " + dashboardAlDetails.getSparesRetail());
            txt_engine_oil_inrs.setText("\u20B9 " + dashboardAlDetails.getEngineOilRetailRs());
            txt_engine_oil_inltr.setText(dashboardAlDetails.getEngineOilRetailLtr() + " \u2113");
            txt_olb_oil_inrs.setText("\u20B9 " + dashboardAlDetails.getOibOilRs());
            txt_olb_oil_inltr.setText(dashboardAlDetails.getOibOilLtr() + " \u2113");

        }
    }

    /**
     * On status "SUCCESS" this shows the name, mobile and tier and saves the profile to
     * preferences. Any other status shows only a generic error toast.
     */
    @Subscribe
    public void getUserDetails(AuthenticateUserEvent authenticateUserEvent) {
        hideSpinner();
        if (authenticateUserEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Authentication authentication = authenticateUserEvent.getData();
            String name = authentication.getName();
            String tmId = authentication.getId();
            String mobileNumber = authentication.getMobileNumber();
            String tier = authentication.getTier();

            // A missing name and the literal text "null" both show the no-data string, but the raw
            // value is still saved under tm_name below.
            if (name != null) {
                if (name.equalsIgnoreCase("null")) {
                    tvName.setText(getActivity().getResources().getString(R.string.txt_no_data));
                } else {
                    tvName.setText(name);
                }
            } else {
                tvName.setText(getActivity().getResources().getString(R.string.txt_no_data));
            }

            tvMobile.setText(mobileNumber);
            // String concatenation writes a null tier as the text "null" after the tier label.
            tvTier.setText(getActivity().getResources().getString(R.string.txt_tier) + " " + tier);

            // tmId saved here is what the point status request in initView and the screen event in
            // onResume read on later visits.
            App.getPrefHelperInstance().putString("tmId", tmId);
            App.getPrefHelperInstance().putString("tm_name", name);
            App.getPrefHelperInstance().putString("tier", tier);
            App.getPrefHelperInstance().putString("state_name", authentication.getStateName());
            App.getPrefHelperInstance().putString("state_code", authentication.getStateCode());
            App.getPrefHelperInstance().putString("district_name", authentication.getDistrictName());
            App.getPrefHelperInstance().putString("district_code", authentication.getDistrictCode());
            App.getPrefHelperInstance().putString("tehsil_name", authentication.getTehsilName());
            App.getPrefHelperInstance().putString("tehsil_code", authentication.getTehsilCode());
            App.getPrefHelperInstance().putString("village_name", authentication.getVillageName());
            App.getPrefHelperInstance().putString("village_code", authentication.getVillageCode());

            // *****************Setting profile image*****************//
            if (!TextUtils.isEmpty(authentication.getProfilePicPath())) {
                String profileimg = authentication.getProfilePicPath();
                Bitmap bitmap = ImageUtil.convert(profileimg);
                civProfile.setImageBitmap(bitmap);
                App.getPrefHelperInstance().putString("profile_image", profileimg);
            }
            // *****************Setting profile garage imge*****************//
            if (!TextUtils.isEmpty(authentication.getGaragePicPath())) {
                String garageimg = authentication.getGaragePicPath();
                Bitmap bitmap = ImageUtil.convert(garageimg);
                ivGarage.setImageBitmap(bitmap);
                App.getPrefHelperInstance().putString("garage_image", garageimg);
            }

        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment after a
     * configuration change or process restart.
     */
    public NDashboardFragment() {

    }

    public static NDashboardFragment newInstance() {
        NDashboardFragment fragment = new NDashboardFragment();

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, as onCreateView requires. initView runs
        // before returning, so every field is bound before any event or click can use it.
        View view = inflater.inflate(R.layout.fragment_ndashboard, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Runs after the view exists because each sequence item targets a view found in it.
        showTutorial(view);
    }

    /**
     * Tour steps follow the order in which they are added. The sequence id "1" lets the showcase
     * library remember that the tour has run, so a completed tour is not shown again.
     */
    private void showTutorial(View view) {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        // Every item uses the same config, so the 500 ms delay applies between all steps.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), "1");

        sequence.setConfig(config);

        sequence.addSequenceItem(view.findViewById(R.id.card_Spares_Retail),
                "Spare Retail", "GOT IT");
        sequence.addSequenceItem(view.findViewById(R.id.engine_oil_retial),
                "Engine Oil Retail", "GOT IT");

        sequence.addSequenceItem(view.findViewById(R.id.card_olb_oil),
                "OIB Oil", "GOT IT");
        // R.id.menu is the floating action menu, and the items after it are buttons inside that
        // menu.
        sequence.addSequenceItem(view.findViewById(R.id.menu),
                "Total Available options", "GOT IT");

        sequence.addSequenceItem(view.findViewById(R.id.fab_spare_guide_url),
                "View spare part guide", "GOT IT");
        sequence.addSequenceItem(view.findViewById(R.id.fab_job_card),
                "Create new job cards", "GOT IT");
        sequence.addSequenceItem(view.findViewById(R.id.fab_tractor_enquiries),
                "Create new enquiries", "GOT IT");
        sequence.addSequenceItem(view.findViewById(R.id.fab_place_order),
                "Place new orders", "GOT IT");

        sequence.addSequenceItem(view.findViewById(R.id.fab_schemes),
                "View schemes", "GOT IT");
        sequence.addSequenceItem(view.findViewById(R.id.fab_invoices),
                "view and download invoices", "GOT IT");
        sequence.addSequenceItem(view.findViewById(R.id.fab_video),
                "View videos", "GOT IT");
        sequence.addSequenceItem(view.findViewById(R.id.txt_point_calulation_rules),
                "View point rules", "GOT IT");


        sequence.start();

        // Cast to the library's FloatingActionMenu so it can be opened in code.
        FloatingActionMenu fabMenu = (FloatingActionMenu) view.findViewById(R.id.menu);

        // While the tour has not yet fired, the menu is opened with animation so the targets
        // inside it are visible to the steps that highlight them.
        if (!sequence.hasFired())
            fabMenu.open(true);

    }


    /**
     * initialize all ui componentnts and listener to view
     *
     * @param view
     */
    private void initView(View view) {

        // Needed for onCreateOptionsMenu to be called, which adds the logout and notifications
        // items.
        setHasOptionsMenu(true);

        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_app));

        ((MainActivity) getActivity()).setNavigationIcon(0);

        txtSpareRetail = view.findViewById(R.id.txt_spares_retail);
        // setSelected(true) is what lets a TextView with marquee ellipsizing scroll. Whether that
        // applies depends on the layout.
        txtSpareRetail.setSelected(true);

        txt_engine_oil_inrs = view.findViewById(R.id.txt_engine_oil_inrs);
        txt_engine_oil_inrs.setSelected(true);
        txt_engine_oil_inltr = view.findViewById(R.id.txt_engine_oil_inltr);
        txt_engine_oil_inltr.setSelected(true);


        txt_olb_oil_inrs = view.findViewById(R.id.txt_olb_oil_inrs);
        txt_olb_oil_inrs.setSelected(true);
        txt_olb_oil_inltr = view.findViewById(R.id.txt_olb_oil_inltr);
        txt_olb_oil_inltr.setSelected(true);




        civProfile = view.findViewById(R.id.civ_profile_image);
        ivGarage = view.findViewById(R.id.iv_profile_header);
        tvName = view.findViewById(R.id.tv_name);
        tvPoints = view.findViewById(R.id.txt_total_earned_paints);
        tvRedeemedPoints = view.findViewById(R.id.txt_total_redeemed_paints);
        tvBalancePoints = view.findViewById(R.id.txt_total_balanced_paints);
        cardTotalPoints = view.findViewById(R.id.card_total_points);
        cardRedeemedPoints = view.findViewById(R.id.card_redeemed_points);
        cardBalancedPoints = view.findViewById(R.id.card_balanced_points);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvTier = view.findViewById(R.id.tv_tier);

        // Each handler below replaces the content of R.id.container with another fragment through
        // UIHelper.launchFragment under its own tag.
        view.findViewById(R.id.rl_view_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, ProfileFragment.newInstance(), "Profile", true, true);
            }
        });

        view.findViewById(R.id.txt_point_calulation_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, PointsChartFragment.newInstance(), "PointsChart", true, true);
            }
        });

        // The three point cards open the passbook, the redemption history and the gifts screen, in
        // that order.
        cardTotalPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, PassbookFragment.newInstance(), "Passbook", true, true);
            }
        });


        cardRedeemedPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, RedemptionHistoryFragment.newInstance(), "RedemptionHistory", true, true);
            }
        });

        cardBalancedPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, GiftsFragment.newInstance(), "Gifts", true, true);
            }
        });




        view.findViewById(R.id.fab_spare_guide_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide URL comes from the Remote Config key spares_pdf_url. An empty value
                // gives the not-available toast before network is checked. Otherwise the guide
                // opens only when connected.
                String pdfUrl = FirebaseRemoteConfig.getInstance().getString("spares_pdf_url");
                if (!TextUtils.isEmpty(pdfUrl)) {
                    if (Utility.isNetworkConnected(getActivity()))
                        new UIHelper().launchFragment(getFragmentManager(), R.id.container, SparePartGuideFragment.newInstance(pdfUrl), "SpareGuidePdfView", true, true);

                    else
                        Toast.makeText(getActivity(), getString(R.string.error_internet_conn), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_not_available), Toast.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.fab_job_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, JobsFragment.newInstance(), "Jobs", true, true);
            }
        });

        view.findViewById(R.id.fab_tractor_enquiries).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, EnquiriesFragment.newInstance(), "Enquiries", true, true);
            }
        });


        view.findViewById(R.id.fab_place_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, SpareOrdersFragment.newInstance(), "SparePartHistory", true, true);
            }
        });


        view.findViewById(R.id.fab_schemes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, SchemesFragment.newInstance(), "Schemes", true, true);
            }
        });


        view.findViewById(R.id.fab_invoices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, InvoicesFragment.newInstance(), "Invoices", true, true);

            }
        });


        view.findViewById(R.id.fab_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, VideoFragment.newInstance(), "Videos", true, true);
            }
        });


        App.getPrefHelperInstance().getString("tm_name", "");
        App.getPrefHelperInstance().getString("profile_image", "");
        App.getPrefHelperInstance().getString("tier", "");
        // Empty when no mobile number was saved, and that empty string is then sent in the
        // authentication request.
        mobileNumber = App.getPrefHelperInstance().getString("mobile", "");


        // Requests the dashboard figures, handled by getdashboardDetails. When offline, only a
        // toast is shown.
        if (Utility.isNetworkConnected(getActivity())) {
            new WebRequestProcessor().wsGetDashboardAlDetails();
            showSpinner(getActivity());
        } else {
            Toast.makeText(getActivity(),
                    "Please connect to internet and try again", Toast.LENGTH_SHORT)
                    .show();
        }


        hideSpinner();
        // Requests the user details. When offline it shows the retry dialog instead.
        callServiceForData();

        if (Utility.isNetworkConnected(getActivity())) {
            // Uses the tmId saved by an earlier user-details response (empty if none), trimmed of
            // whitespace. The Firebase token update is sent in the same branch.
            new WebRequestProcessor().wsPointStatus(App.getPrefHelperInstance().getString("tmId", "").trim());
            new WebRequestProcessor().wsUpdateFirebasetocken();
            showSpinner(getActivity());
        } else {
            // When offline, the dashboard removes itself from the back stack.
            getFragmentManager().popBackStack();
        }
    }





    /**
     * Reads the first object of the JSON array string in the event. Example: totalpoints 500 and
     * redeemedpoints 120 give a balance of 380, which is shown and stored in
     * DataAttributes.avaiblePoints. An empty array, malformed text or a missing key throws
     * JSONException, which is only printed, leaving whatever views were already set.
     */
    @Subscribe
    public void getPointStatus(PointStatusEvent pointStatusEvent) {
        hideSpinner();
        if (pointStatusEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            String dataStr = pointStatusEvent.getDataList();

            try {
                JSONArray jsonArray = new JSONArray(dataStr);
                JSONObject pointsObject = (JSONObject) jsonArray.get(0);

                // Android's JSONObject.getString returns the text "null" for a JSON null value, so
                // this check sends that case to the "0" branch.
                if (pointsObject.getString("totalpoints") != null && !pointsObject.getString("totalpoints").equalsIgnoreCase("null")) {
                    totalPoints = pointsObject.getLong("totalpoints");
                    tvPoints.setText("" + totalPoints);

                } else {
                    tvPoints.setText("0");
                }
                if (pointsObject.getString("redeemedpoints") != null && !pointsObject.getString("redeemedpoints").equalsIgnoreCase("null")) {
                    redeemedPoints = pointsObject.getLong("redeemedpoints");

                }
                // A negative redeemed value shows 0 for both balance and redeemed, and leaves
                // DataAttributes.avaiblePoints unchanged.
                if (redeemedPoints != null && redeemedPoints < 0) {
                    tvBalancePoints.setText("0");
                    tvRedeemedPoints.setText("0");
                } else {
                    if (redeemedPoints == null) {
                        redeemedPoints = 0l;
                    }
                    if (totalPoints == null) {
                        totalPoints = 0l;
                    }

                    // Both operands are non-null at this point because of the defaults just above.
                    Long balancePoints = totalPoints - redeemedPoints;
                    tvBalancePoints.setText("" + balancePoints);
                    tvRedeemedPoints.setText("" + redeemedPoints);


                    DataAttributes.avaiblePoints = balancePoints;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(getActivity(), "" + pointStatusEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A network failure only removes the spinner. The views keep their earlier contents.
     */
    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent networkErrorEvent) {
        hideSpinner();
    }

    /**
     * Calling service for getting user details
     */
    private void callServiceForData() {
        if (Utility.isNetworkConnected(getActivity())) {
            new WebRequestProcessor().wsAuthenticateUser(mobileNumber);
            showSpinner(getActivity());

        } else
            showInternetAlert(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet));

    }

    /**
     * Logs a "HomeScreen" screen event with the saved tmId and the current date and time each time
     * the fragment resumes, not only on creation.
     */
    @Override
    public void onResume() {
        super.onResume();

        /*****Screen Analytics event******/
        String tmId = App.getPrefHelperInstance().getString("tmId", "").trim();

        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        ScreenEventData screenEventData = new ScreenEventData("HomeScreen", tmId, DateManagement.getCurrentDateForAnalytics(date), DateManagement.getCurrentTimeForAnalytics(date));

        new AnalyticsEventsHelper().logScreenEvent(screenEventData);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_logout, menu);
    }

    /**
     * Returns true for every item, including items this switch does not handle, so the event is
     * never passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_logout:
                // The logout dialog receives this fragment as well as the activity.
                new DialogsHelper().showLogOutDialog(getActivity(), this);
                break;
            case R.id.action_notifications:

                NotificationsCenter notificationsCenter = new NotificationsCenter();

                // Opens the notification center in the activity's main container.
                new UIHelper().launchFragment(getActivity().getSupportFragmentManager(), R.id.container, notificationsCenter, "AddEnquiry", true, true);

                break;
        }
        return true;
    }

    /**
     * Shows a message with a single retry button and an alert icon. There is no negative button,
     * so the user leaves the dialog by retrying or by cancelling it.
     */
    public void showInternetAlert(Context context, String text) {
        AlertDialog.Builder dialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dialogBuilder = new AlertDialog.Builder(context);
        else dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setMessage(text)
                .setPositiveButton(getActivity().getResources().getString(R.string.btn_retry),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The dialog is closed before retrying, so at most the new dialog
                                // from a failed retry is showing. A dashboard popped while offline
                                // is opened again.
                                dialog.cancel();
                                // The else branch casts context to MainActivity, so callers must
                                // pass that activity.
                                if (isAdded())
                                    callServiceForData();
                                else
                                    new UIHelper().launchFragment(((MainActivity) context).getSupportFragmentManager(), R.id.container, NDashboardFragment.newInstance(), "Dashboard", true, true);

                            }
                        }
                ).setIcon(android.R.drawable.ic_dialog_alert).show();

    }
}
