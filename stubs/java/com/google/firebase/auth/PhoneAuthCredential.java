// Stands in for Firebase Authentication's PhoneAuthCredential (firebase-auth is not served): a
// verification id paired with the code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    private final String mVerificationId;
    private final String mSmsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        mVerificationId = verificationId;
        mSmsCode = smsCode;
    }

    String getVerificationId() {
        return mVerificationId;
    }

    String getSmsCode() {
        return mSmsCode;
    }
}
