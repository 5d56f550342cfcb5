// Stand-in for the Firebase user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
