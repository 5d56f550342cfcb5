// Stand-in for Firebase auth: signs in with a Google credential and keeps the current user.
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.DefaultUserInfo;
import com.google.firebase.auth.internal.FirebaseUserImpl;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(GoogleAuthCredential credential) {
        if (TextUtils.isEmpty(credential.idToken)) {
            return Tasks.forException(new Exception("The credential has no id token"));
        }
        // The raw id token becomes the uid, with no profile; Firebase verifies the token and
        // returns its own uid.
        currentUser = new FirebaseUserImpl(new DefaultUserInfo(credential.idToken, null, null, null));
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
