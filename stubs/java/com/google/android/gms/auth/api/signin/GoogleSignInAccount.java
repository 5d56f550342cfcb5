// Stand-in for the signed-in Google account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    public final String c_4;
    public final String d;
    public final String e;
    public final String f;
    public final Uri g;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl) {
        this.c_4 = id;
        this.d = idToken;
        this.e = email;
        this.f = displayName;
        this.g = photoUrl;
    }
}
