// Stand-in for the Google sign-in helper: builds the sign-in Intent and reads the picker's result.
// The result Intent carries the chosen account as String extras with the keys
// "id", "idToken", "email", "displayName", "photoUrl"; no Intent or no "id" gives a failed result.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class SignInHelper {
    public static final Logger LOGGER = new Logger();

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new GoogleSignInResult(Status.RESULT_INTERNAL_ERROR, null);
        }
        String photo = data.getStringExtra("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"),
                data.getStringExtra("email"), data.getStringExtra("displayName"), photo == null ? null : Uri.parse(photo));
        return new GoogleSignInResult(new Status(0), account);
    }

    public static final class Logger {
        public void d(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
