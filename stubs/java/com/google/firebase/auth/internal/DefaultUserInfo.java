// Stand-in for the Firebase user info: the user id the credential's token names, with the
// profile fields the sign-in screen reads.
package com.google.firebase.auth.internal;

import android.net.Uri;

public class DefaultUserInfo {
    public final String uid;
    public final String displayName;
    public final String email;
    public String photoUrlString;
    public Uri photoUrl;

    public DefaultUserInfo(String uid, String name, String email, String photo) {
        this.uid = uid;
        this.displayName = name;
        this.email = email;
        this.photoUrlString = photo;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : uid;
    }

    public String getEmail() {
        return email;
    }
}
