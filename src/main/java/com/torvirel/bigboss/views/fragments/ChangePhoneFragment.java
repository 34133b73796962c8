/*
 * Replaces the stored mobile number after the user proves ownership of the new one with a Firebase
 * phone OTP. Typing a 10-digit number that starts with 6 to 9 and differs from the saved "mobile"
 * preference calls registerUser. registerUser locks the field, reveals the OTP field, starts a
 * two-minute countdown and asks PhoneAuthProvider to send a code to the number prefixed with +91.
 * onCodeSent stores the verification ID, which the Verify button needs before it can check a typed
 * code through signInWithPhoneAuthCredential. Either that sign-in or automatic verification calls
 * wsChangePhoneNumber, and the server's ChangePhoneEvent reply saves the number and leaves the
 * screen.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.ChangePhoneEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pax.bat.common.helper.UIHelper;

public class ChangePhoneFragment extends BaseFragment implements View.OnClickListener {
    private EditText edtMobile;
    private EditText edtOTP;
    private Button btnVerify;
    private Button btnReset;
    private int mobileLength;
    /**
     * This is false until registerUser requests a code. While it is true, registerUser takes its
     * second branch, and resetDetails sets it back to false.
     */
    private boolean otpStatus = false;
    FirebaseAuth mAuth;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    TextView tvOtpSent;
    TextView tv_timer;
    /**
     * This holds the ID from onCodeSent and stays null until then; the Verify handler refuses to
     * build a credential without it.
     */
    String verificationIdSave;
    Context mContext;
    /**
     * The countdown is kept so that onDestroyView can cancel it.
     */
    CountDownTimer timer;

    public static ChangePhoneFragment newInstance() {
        return new ChangePhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    /**
     * This is an Otto handler for the server's reply to wsChangePhoneNumber. On "SUCCESS" (any
     * case) it saves the number that edtMobile holds now, which stays disabled during
     * verification, and then pops this screen. Any other status only shows a toast, and the user
     * stays here.
     */
    @Subscribe
    public void changePhoneResponse(ChangePhoneEvent event) {
        hideSpinner();
        if (event.getStatus().equalsIgnoreCase("SUCCESS")) {
            App.getPrefHelperInstance().putString("mobile", edtMobile.getText().toString().trim());
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_suc_mobile_no), Toast.LENGTH_LONG).show();
            getFragmentManager().popBackStack();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_change_phone, container, false);
        initViews(rootView);
        // initViews runs before this line, but mContext is read only inside callbacks that fire
        // later, so it is set by the time they need it.
        mContext = getActivity();
        return rootView;
    }

    private void initViews(View view) {
        // Registering for the options menu lets this fragment take part in the toolbar menu.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle("Change Phone number");
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        edtMobile = (EditText) view.findViewById(R.id.edt_username);
        edtOTP = (EditText) view.findViewById(R.id.edt_password);
        btnVerify = (Button) view.findViewById(R.id.btn_verify);
        btnReset = (Button) view.findViewById(R.id.btn_reset);
        tvOtpSent = (TextView) view.findViewById(R.id.tv_otpsent);
        tv_timer = (TextView) view.findViewById(R.id.tv_time);
        mAuth = FirebaseAuth.getInstance();

        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Start verification once a valid 10-digit mobile number is entered
                if (editable.length() == 10 && (editable.toString().trim().startsWith("6") ||
                        editable.toString().trim().startsWith("7") ||
                        editable.toString().trim().startsWith("8") ||
                        editable.toString().trim().startsWith("9"))) {
                    // The keyboard is hidden as soon as a complete number is typed, because
                    // verification starts right away.
                    new UIHelper().dismissKeyboard(getActivity(), edtMobile);

                    // An entry equal to the saved number is rejected. For example, if the
                    // preference holds 9000000000 and the user types 9000000000, only a toast
                    // appears and no code is requested.
                    if (edtMobile.getText().toString().trim().equalsIgnoreCase(App.getPrefHelperInstance().getString("mobile", ""))) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_diff_mobile), Toast.LENGTH_LONG).show();
                    } else {
                        registerUser();
                    }
                }
            }
        });

        edtOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only hides the keyboard at six characters; the code is checked only when
                // Verify is tapped.
                if (s.length() == 6) {
                    new UIHelper().dismissKeyboard(getActivity(), edtMobile);
                }
            }
        });

        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        btnVerify.setOnClickListener(this);

        // Firebase calls these callbacks while verifyPhoneNumber runs, and they are bound to the
        // activity passed at the call.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This is reached when Firebase verifies the number without a typed code. It goes
                // straight to the server request without signing in with the credential. When
                // offline, it shows a toast and leaves the screen.
                Log.d("ContentValues", "onVerificationCompleted:" + credential);

                if (Utility.isNetworkConnected(mContext)) {
                    new WebRequestProcessor().wsChangePhoneNumber(edtMobile.getText().toString().trim());
                    showSpinner(getActivity());
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                    getFragmentManager().popBackStack();
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w("ContentValues", "onVerificationFailed", e);
                // All three branches show the exception's own message in a long toast.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                Log.d("ContentValues", "onCodeSent:" + verificationId);

                // Without this ID, a typed code cannot be turned into a credential.
                verificationIdSave = verificationId;
            }
        };
    }

    /**
     * The reset button is hidden during the 120-second countdown, so this runs either before any
     * code was requested or after the countdown ended. It re-enables the number field and returns
     * the screen to its first state.
     */
    private void resetDetails() {
        edtMobile.setEnabled(true);
        edtMobile.setText("");
        edtOTP.setText("");
        edtOTP.setVisibility(View.GONE);
        this.otpStatus = false;
        btnVerify.setText(getActivity().getResources().getString(R.string.txt_verify));
        tvOtpSent.setVisibility(View.GONE);
    }

    private void registerUser() {
        // The first call requests a code. Once otpStatus is true, a later call goes to the else
        // branch.
        if (!otpStatus) {
            if (new UIHelper().emptyFieldValidation(getActivity(), edtMobile)) {
                edtMobile.setEnabled(false);
                edtOTP.setVisibility(View.VISIBLE);
                tvOtpSent.setVisibility(View.VISIBLE);
                btnVerify.setText(getActivity().getResources().getString(R.string.txt_verify_otp));

                // Only Indian numbers are dialled. For example, 9123456789 becomes +919123456789.
                String phoneNumber = "+91" + edtMobile.getText().toString().trim();
                // otpStatus is set before the request, so a repeat call during the request takes
                // the else branch and does not send a second code.
                this.otpStatus = true;
                // Hiding Reset and starting the countdown together keeps the timer text in place
                // of the button for two minutes.
                disableButton(btnReset);
                countDown();

                if (edtMobile.getText().toString().length() > 0) {
                    // Firebase waits up to 60 seconds for automatic verification, while the
                    // on-screen countdown runs for 120.
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            phoneNumber,        // Phone number to verify
                            60,                 // Timeout duration
                            TimeUnit.SECONDS,   // Unit of timeout
                            getActivity(),               // Activity (for callback binding)
                            mCallbacks);        // OnVerificationStateChangedCallbacks
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_contact_no), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // This branch opens SetPasswordFragment once the OTP field is non-empty, and it does
            // not pass through signInWithPhoneAuthCredential.
            if (new UIHelper().emptyFieldValidation(getActivity(), edtOTP)) {
                new UIHelper().launchFragment(getFragmentManager(), R.id.container, SetPasswordFragment.newInstance(), "setPassword", true, true);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                resetDetails();
                break;

            // Verify never calls registerUser; code requests start only from the number watcher.
            // This button only checks a typed code against the stored verification ID.
            case R.id.btn_verify:
                if (new UIHelper().emptyFieldValidation(getActivity(), edtMobile)) {
                    // Here the check is length >= 10, while the watcher needs exactly 10. For
                    // example, 5123456789 gets err_ent_valid_contact_no because it starts with 5.
                    if (edtMobile.length() >= 10 && (edtMobile.getText().toString().trim().startsWith("6") ||
                            edtMobile.getText().toString().trim().startsWith("7") ||
                            edtMobile.getText().toString().trim().startsWith("8") ||
                            edtMobile.getText().toString().trim().startsWith("9"))) {
                        if (!TextUtils.isEmpty(edtOTP.getText())) {
                            // Until onCodeSent has run, no code can be checked.
                            if (TextUtils.isEmpty(verificationIdSave)) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_invalid_otp), Toast.LENGTH_LONG).show();
                                return;
                            }
                            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationIdSave, edtOTP.getText().toString().trim());
                            signInWithPhoneAuthCredential(credential);
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_enter_otp), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_valid_contact_no), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_ent_contact_no), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void noNetwork(View view) {
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerUser();
            }
        };
        new UIHelper().createInfiniteSnackbar(view, getResources().getDimension(R.dimen.text_size_medium), getString((R.string.err_no_network)), getString(R.string.btn_retry), onclick).show();
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent args) {
    }

    /**
     * This signs in to Firebase with the typed code. The listener is bound to the activity, so it
     * is dropped if the activity stops before completion.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("ContentValues", "signInWithCredential:success");

                            task.getResult().getUser();

                            // On success, the OTP field is checked again before the server is
                            // asked to change the number. Offline handling matches
                            // onVerificationCompleted.
                            if (new UIHelper().emptyFieldValidation(getActivity(), edtOTP)) {
                                if (Utility.isNetworkConnected(mContext)) {
                                    new WebRequestProcessor().wsChangePhoneNumber(edtMobile.getText().toString().trim());
                                    showSpinner(getActivity());
                                } else {
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            }
                        } else {
                            Log.w("ContentValues", "signInWithCredential:failure", task.getException());

                            // Only an invalid-code failure gives user feedback: a toast, a shake
                            // of the OTP field, focus on it and a 120 ms vibration. Other failures
                            // are only logged.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.err_invalid_otp), Toast.LENGTH_LONG).show();
                                Animation shakeAnimator = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                Vibrator vv = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                                edtOTP.setAnimation(shakeAnimator);
                                edtOTP.startAnimation(shakeAnimator);
                                edtOTP.requestFocus();
                                vv.vibrate(120);
                            }
                        }
                    }
                });
    }

    public void countDown() {
        // This runs for 120000 ms and ticks every 1000 ms.
        timer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The remaining time is shown as mm:ss. For example, 95000 ms gives 1 minute (1 %
                // 60) and 35 seconds (95 % 60), which is "01:35".
                String hms = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                tv_timer.setText(hms);
            }

            public void onFinish() {
                // When the countdown ends, the Reset button comes back in place of the timer text.
                enableButton(btnReset);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to tv_timer after the view is gone.
        if (timer != null)
            timer.cancel();
    }

    /**
     * The button and tv_timer swap places: the button is hidden and disabled while the timer text
     * shows.
     */
    public void disableButton(Button button) {
        button.setEnabled(false);
        button.setVisibility(View.GONE);
        tv_timer.setVisibility(View.VISIBLE);
    }

    /**
     * This is the reverse of disableButton and is called from the countdown's onFinish.
     */
    public void enableButton(Button button) {
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        tv_timer.setVisibility(View.GONE);
    }
}
