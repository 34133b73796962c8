/*
 * Runs a phone login page in two stages, switched by BTN_VERIFY_FLAG and otpStatus. On the first
 * Verify click, onClick checks the mobile number and sends it to the server. On success,
 * validateMobileNumber stores the returned tmid, starts a two-minute countdown and calls
 * registerUser. registerUser then starts Firebase phone verification with mCallbacks, and
 * onCodeSent saves the verification id. On the next click, onClick builds a credential from that
 * id and the typed OTP, and signInWithPhoneAuthCredential opens the dashboard on success. A
 * language switch stores a locale and restarts the activity, and the reset button returns every
 * field and flag to the first stage.
 */
package com.torvirel.bigboss.views.fragments;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.Services.UpdateFCMIDService;
import com.torvirel.bigboss.jobs.constants.AppConstant;
import com.torvirel.bigboss.jobs.helpers.AnalyticsEventsHelper;
import com.torvirel.bigboss.jobs.util.DateManagement;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.ValidateMobileEvent;
import com.torvirel.bigboss.models.LoginEventData;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pax.bat.common.helper.UIHelper;

/*
 * UI Page for Login
 * */

public class GenerateCredentialsFragment extends BaseFragment implements View.OnClickListener {

    private EditText edtMobile, edtOTP;
    private Button btnVerify;
    /**
     * Picks what a Verify click does: 0 validates the mobile number with the server, 1 submits the
     * OTP. It is static, so all instances share it; initViews and resetDetails set it back to 0.
     */
    private static int BTN_VERIFY_FLAG;
    /**
     * Chooses the branch in registerUser. It is false until phone verification has been started,
     * and resetDetails clears it.
     */
    private boolean otpStatus = false;
    private Button btnReset;
    TextView tvTimer;
    private SwitchCompat switchLang;
    TextInputLayout tilOtp;
    TextView tvOtp;
    FirebaseAuth mAuth;
    /**
     * Holds the id handed to onCodeSent, and is null until that callback runs. Both OTP paths need
     * it to build a PhoneAuthCredential.
     */
    String verificationIdSave;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Set in onCreateView after initViews. The Firebase callbacks read it only once verification
     * runs, by which time it is set.
     */
    Context mContext;
    /**
     * Kept in a field so onDestroyView can cancel the countdown.
     */
    CountDownTimer timer;


    /*Validate Mobile Number*/
    @Subscribe
    public void validateMobileNumber(ValidateMobileEvent event) {
        // Pairs with showSpinner in onClick, so the spinner is cleared whatever the status.
        hideSpinner();
        // The status is compared ignoring case. Any other status counts as an unregistered number,
        // and the page stays on the first stage.
        if (event.getStatus().equalsIgnoreCase("SUCCESS")) {
            String jsonData = event.getData().toString();
            Toast.makeText(getActivity(), event.getMsg(), Toast.LENGTH_LONG).show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edtMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mobile, 0);
            } else {
                edtMobile.setCompoundDrawables(null, null, getActivity().getResources().getDrawable(R.drawable.ic_check_mobile), null);
            }

            try {
                JSONObject mObj = new JSONObject(jsonData);
                // getString throws if "tmid" is missing. The catch below only prints the error, so
                // the flow goes on and later analytics reads the "tmId" default of "".
                String tmId = mObj.getString("tmid");
                App.getPrefHelperInstance().putString("tmId", tmId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reset button stays hidden until the countdown's onFinish shows it again, so a
            // reset is only possible after two minutes.
            disableButton(btnReset);
            countDwn();
            // Toggling the switch would restart the activity mid-verification, and initViews would
            // set the flag back to 0.
            switchLang.setEnabled(false);
            btnVerify.setText(getActivity().getResources().getString(R.string.txt_verify_otp));
            // Set before registerUser so the next Verify click takes the OTP path.
            BTN_VERIFY_FLAG = 1;
            registerUser();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_mobile_not_reg), Toast.LENGTH_LONG).show();
        }
    }


    // This event fires 2nd, before views are created for the fragment
    // The onCreate method is called when the Fragment instance is being created, or re-created.
    // Use onCreate for any standard setup that does not require the activity to be fully created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public static GenerateCredentialsFragment newInstance() {
        GenerateCredentialsFragment fragment = new GenerateCredentialsFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_generate_credentials, container, false);
        initViews(view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * init Method is used to define all the objects
     *
     * @param view
     * @see View
     */
    private void initViews(View view) {
        // Both casts assume the host activity is a MainActivity. Any other host throws a
        // ClassCastException here.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.txt_generate_credential));
        edtMobile = (EditText) view.findViewById(R.id.edt_username);
        edtOTP = (EditText) view.findViewById(R.id.edt_password);
        btnVerify = (Button) view.findViewById(R.id.btn_verify);
        BTN_VERIFY_FLAG = 0;
        tvOtp = (TextView) view.findViewById(R.id.tv_otpsent);
        btnReset = (Button) view.findViewById(R.id.btn_reset);
        tvTimer = (TextView) view.findViewById(R.id.tv_time);
        switchLang = (SwitchCompat) view.findViewById(R.id.switch_lang);
        tilOtp = (TextInputLayout) view.findViewById(R.id.til_otp);
        mAuth = FirebaseAuth.getInstance();

        // Removing the listener first keeps the setChecked calls below from running the restart
        // logic while the stored locale is applied.
        switchLang.setOnCheckedChangeListener(null);
        /*Based on Selected Language*/

        if (App.getPrefHelperInstance().getString("locale", "en").equals("en")) {
            switchLang.setChecked(false);
        } else {
            switchLang.setChecked(true);
        }

        switchLang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    switchLang.setChecked(false);
                    /*Hindi*/
                    App.getPrefHelperInstance().putString("locale", "hi");
                    // Finishing the activity and starting its own intent rebuilds the page, so
                    // initViews reads the newly stored locale.
                    Intent refresh = getActivity().getIntent();
                    getActivity().finish();
                    startActivity(refresh);

                } else {
                    switchLang.setChecked(true);
                    /*English*/
                    App.getPrefHelperInstance().putString("locale", "en");
                    Intent refresh = getActivity().getIntent();
                    getActivity().finish();
                    startActivity(refresh);

                }

            }
        });

        /*Mobile Number Field*/

        edtMobile.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The keyboard closes as soon as exactly ten characters are typed. Longer input is
                // still accepted, and onClick only requires at least ten.
                if (s.length() == 10) {
                    new UIHelper().dismissKeyboard(getActivity(), edtMobile);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        /*OTP Field*/

        edtOTP.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Closes the keyboard once the sixth OTP character is entered, matching the exact
                // length onClick requires.
                if (s.length() == 6) {
                    new UIHelper().dismissKeyboard(getActivity(), edtMobile);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });


        // This is the same view as btnReset, so onClick routes its clicks by id.
        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        btnVerify.setOnClickListener(this);


        /*Firebase Check*/
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Firebase calls this when it verifies the number without a typed code. The dashboard
            // is launched directly, with the same analytics, preference writes and FCM service
            // start as the success path of signInWithPhoneAuthCredential.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.txt_success_verify), Toast.LENGTH_LONG).show();
                String tmid = App.getPrefHelperInstance().getString("tmId", "");
                Date currentDate = Calendar.getInstance().getTime();
                AnalyticsEventsHelper mAnalyticsEventsHelper = new AnalyticsEventsHelper();
                // The date and time both come from one Date, so they describe the same instant.
                mAnalyticsEventsHelper.logAuthEvent(new LoginEventData(tmid, DateManagement.getCurrentDateForAnalytics(currentDate), DateManagement.getCurrentTimeForAnalytics(currentDate)));
                App.getPrefHelperInstance().putBoolean("status", true);
                App.getPrefHelperInstance().putString("mobile", edtMobile.getText().toString());
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, NDashboardFragment.newInstance(), "Dashboard", false, true);

                /*Update fcm id*/
                Intent fcmId = new Intent(mContext, UpdateFCMIDService.class);
                mContext.startService(fcmId);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w(TAG, "onVerificationFailed", e);
                // Every failure shows its message; both known kinds are also printed.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    e.printStackTrace();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                Log.d(TAG, "onCodeSent:" + verificationId);
                // The OTP paths in onClick and registerUser both need this id. Until it arrives,
                // onClick's credential build falls into its catch, and registerUser shows an
                // invalid-OTP toast.
                verificationIdSave = verificationId;
                Log.d(TAG, "verificationIdSave:" + verificationIdSave);
            }
        };

    }


    private void resetDetails() {
        edtMobile.setEnabled(true);
        edtMobile.setText("");
        edtOTP.setText("");
        tilOtp.setVisibility(View.GONE);
        tvOtp.setVisibility(View.VISIBLE);
        btnVerify.setText(getString(R.string.txt_verify));
        BTN_VERIFY_FLAG = 0;
        switchLang.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edtMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            edtMobile.setCompoundDrawables(null, null, null, null);
        }
        otpStatus = false;

    }


    /**
     * Starts phone number verification, or opens password setup once the OTP has been requested
     */
    private void registerUser() {
        /*Mobile Number Check*/
        if (!otpStatus) {
            // Verification only starts when UIHelper's empty-field check passes. Otherwise nothing
            // changes and otpStatus stays false.
            if (new UIHelper().emptyFieldValidation(getActivity(), edtMobile)) {
            edtMobile.setEnabled(false);
            tilOtp.setVisibility(View.VISIBLE);
            btnVerify.setText(R.string.txt_verify_otp);
            BTN_VERIFY_FLAG = 1;
            tvOtp.setVisibility(View.VISIBLE);
            // The country code is prepended to the trimmed input, so "9000000000" becomes
            // "+919000000000".
            String phoneNumber = "+91" + edtMobile.getText().toString().trim();
            // Set before the request so any later registerUser call, such as the snackbar retry,
            // goes to the OTP branch instead of requesting another code.
            otpStatus = true;
            // The 60-second value is Firebase's timeout for automatic code retrieval. The result
            // arrives through mCallbacks, bound to the activity passed here.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber,        // Phone number to verify
                    60,                 // Timeout duration
                    TimeUnit.SECONDS,   // Unit of timeout
                    getActivity(),               // Activity (for callback binding)
                    mCallbacks);        // OnVerificationStateChangedCallbacks
            }
        } else {
            /*OTP Check*/
            if (new UIHelper().emptyFieldValidation(getActivity(), edtOTP)) {
                // Without a saved verification id no credential can be built, so the method stops
                // here with an invalid-OTP message.
                if (TextUtils.isEmpty(verificationIdSave)) {
                    Toast.makeText(mContext, getString(R.string.err_invalid_otp), Toast.LENGTH_LONG).show();
                    return;
                }
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationIdSave, edtOTP.getText().toString().trim());
                mAuth.signInWithCredential(credential)
                        .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // A successful sign-in on this branch leads to password setup
                                    // rather than the dashboard.
                                    new UIHelper().launchFragment(getFragmentManager(), R.id.container, SetPasswordFragment.newInstance(), "setPassword", true, true);
                                } else {
                                    Log.w(TAG, "signInWithCredential:failure", task.getException());
                                    Toast.makeText(mContext, getString(R.string.err_invalid_otp), Toast.LENGTH_LONG).show();
                                }
                            }
                        });


            }
        }


    }


    /**
     * Button Click Listener Event
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {


            case R.id.btn_reset:

                resetDetails();
                break;

            case R.id.btn_verify:

                // 0 means the number has not yet been validated by the server, so this click sends
                // it. Otherwise the typed OTP is submitted.
                if (BTN_VERIFY_FLAG == 0) {

                    // The check needs at least ten characters, so eleven or more also pass and are
                    // sent to the server as typed, trimmed.
                    if (!TextUtils.isEmpty(edtMobile.getText()) && edtMobile.length() >= 10) {
                        AppConstant.hideSoftKeyboard(getActivity());

                        // With no connection, no request is sent and the flag stays 0, so the user
                        // can simply tap again.
                        if (Utility.isNetworkConnected(mContext)) {

                            // The spinner shown next is cleared in validateMobileNumber, the
                            // subscriber for ValidateMobileEvent.
                            new WebRequestProcessor().wsValidateMobile(this.edtMobile.getText().toString().trim());
                            showSpinner(getActivity());

                        } else {
                            Toast.makeText(mContext, getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(mContext, getString(R.string.err_ent_validf_contact_no), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Only an OTP of exactly six characters is submitted. Anything else shows the
                    // enter-OTP message.
                    if (!TextUtils.isEmpty(edtOTP.getText()) && edtOTP.length() == 6) {
                        try {
                            // verificationIdSave is not checked on this path. Any exception from
                            // building or submitting the credential, e.g. before onCodeSent has
                            // stored the id, is printed and shown as an invalid OTP.
                            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationIdSave, edtOTP.getText().toString().trim());
                            // Errors raised inside the sign-in's completion listener run later and
                            // are not caught by this try.
                            signInWithPhoneAuthCredential(credential);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, getString(R.string.err_invalid_otp), Toast.LENGTH_LONG).show();

                        }

                    }else {
                        Toast.makeText(mContext, getString(R.string.err_enter_otp), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }


    /**
     * network Error Event Handling
     */

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent event) {
    }

    /**
     * Display Snackbar when no network
     */
    private void noNetwork(View view) {
        // The retry reruns registerUser, which takes whichever branch otpStatus currently selects.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Execute Retry
                registerUser();

            }
        };
        // The snackbar is infinite, so it stays on screen until dismissed or until the retry
        // action is tapped.
        new UIHelper().createInfiniteSnackbar(view, getResources().getDimension(R.dimen.text_size_medium), getString(R.string.err_no_network), getString(R.string.btn_retry), listener).show();
    }


    /*Valaidate OTP*/
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is scoped to the activity, so Firebase drops it when that activity stops.
        mAuth.signInWithCredential(credential)

                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            task.getResult().getUser();
                            // The OTP field is non-empty on the onClick path, which only calls
                            // this with six characters.
                            if (edtOTP.getText().toString().length() > 0) {

                                String tmid = App.getPrefHelperInstance().getString("tmId", "");
                                Date currentDate = Calendar.getInstance().getTime();
                                AnalyticsEventsHelper mAnalyticsEventsHelper = new AnalyticsEventsHelper();
                                mAnalyticsEventsHelper.logAuthEvent(new LoginEventData(tmid, DateManagement.getCurrentDateForAnalytics(currentDate), DateManagement.getCurrentTimeForAnalytics(currentDate)));
                                // These preference writes and the FCM service start come before
                                // the dashboard launch, so they happen before the page is
                                // replaced.
                                App.getPrefHelperInstance().putBoolean("status", true);
                                App.getPrefHelperInstance().putString("mobile", edtMobile.getText().toString());
                                Intent intent = new Intent(mContext, UpdateFCMIDService.class);
                                mContext.startService(intent);
                                new UIHelper().launchFragment(getFragmentManager(), R.id.container, NDashboardFragment.newInstance(), "Dashboard", false, true);

                            }

                        } else {
                            // Sign in failed, display a message and update the UI
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // Only a rejected code gets the toast, shake and vibration. Other
                            // failures are only logged.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Toast.makeText(mContext, getString(R.string.err_invalid_otp), Toast.LENGTH_LONG).show();
                                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                                edtOTP.setAnimation(shake);
                                edtOTP.startAnimation(shake);
                                edtOTP.requestFocus();
                                // Vibrates for 120 milliseconds alongside the shake.
                                vib.vibrate(120);
                            }
                        }
                    }
                });
    }


    /*Countdown Timer*/

    public void countDwn() {
        // The timer runs 120000 ms and ticks every 1000 ms.
        timer = new CountDownTimer(120000, 1000) { // adjust the milli seconds here
            public void onTick(long millisec) {
                // Formats the remaining time as minutes and seconds. For example, 95000 ms gives
                // toMinutes 1 and toSeconds 95 % 60 = 35, so the label shows "01:35".
                String text = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisec) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisec) % 60);
                tvTimer.setText(text);
            }

            public void onFinish() {
                // Showing the reset button again also hides the timer label, since enableButton
                // does both.
                enableButton(btnReset);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to tvTimer after the view is gone, and stops
        // onFinish from touching btnReset.
        if (timer != null)
            timer.cancel();
    }

    /*Disable Button Action*/
    public void disableButton(Button btn) {
        // The button is hidden as well as disabled, and the timer label takes its place while the
        // countdown runs.
        btn.setEnabled(false);
        btn.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);

    }
/*Enable Button Action*/
    public void enableButton(Button btn) {
        // Undoes disableButton: the button shows again and the timer label is hidden.
        btn.setEnabled(true);
        btn.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.GONE);
    }
}
