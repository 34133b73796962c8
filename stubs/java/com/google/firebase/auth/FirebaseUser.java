// Stands in for Firebase Authentication's FirebaseUser (firebase-auth is not served): the signed-in
// user. The app reads nothing from it.
package com.google.firebase.auth;

public class FirebaseUser {

    FirebaseUser() {
    }
}
