// Stand-in for the Firebase user implementation holding the user's info.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class FirebaseUserImpl extends FirebaseUser {
    public final DefaultUserInfo userInfo;

    public FirebaseUserImpl(DefaultUserInfo info) {
        this.userInfo = info;
    }
}
