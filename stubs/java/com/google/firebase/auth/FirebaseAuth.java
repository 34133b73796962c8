// Stands in for Firebase Authentication's FirebaseAuth (firebase-auth is not served). Signing in with
// a phone credential succeeds only when its code is the one PhoneAuthProvider sent for its
// verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {

    private static FirebaseAuth sInstance;

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String sentCode = PhoneAuthProvider.getSentCode(credential.getVerificationId());
        if (sentCode != null && sentCode.equals(credential.getSmsCode())) {
            final FirebaseUser user = new FirebaseUser();
            source.setResult(new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return user;
                }
            });
        } else {
            source.setException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return source.getTask();
    }
}
