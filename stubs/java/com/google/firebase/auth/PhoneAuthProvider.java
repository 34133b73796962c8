// Stands in for Firebase Authentication's PhoneAuthProvider (firebase-auth is not served). Instead of
// an SMS it hands out a verification id and a random 6-digit code, and logs the code where an SMS
// would bring it.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider sInstance = new PhoneAuthProvider();

    // verification id -> the code sent for it
    private static final Map<String, String> sSentCodes = new ConcurrentHashMap<>();

    private final SecureRandom mRandom = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return sInstance;
    }

    // Like the real one, refuses to build a credential without a verification id.
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("No verification id for the credential");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static String getSentCode(String verificationId) {
        return verificationId == null ? null : sSentCodes.get(verificationId);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Unlike Firebase, this stub ignores the timeout, unit and activity, checks the number
        // only against this pattern, and never calls onVerificationCompleted through instant
        // verification or auto-retrieval.
        if (!phoneNumber.matches("\\+[0-9]{8,15}")) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        sSentCodes.put(verificationId, code);
        Log.i(TAG, "SMS to " + phoneNumber + ": " + code + " is your verification code.");
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        /**
         * Abstract here, unlike Firebase, where onCodeSent has an empty default body.
         */
        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
