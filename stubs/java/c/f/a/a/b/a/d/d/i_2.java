// Stand-in for the Google sign-in helper: builds the sign-in Intent and reads the picker's result.
// The result Intent carries the chosen account as String extras with the keys
// "id", "idToken", "email", "displayName", "photoUrl"; no Intent or no "id" gives a failed result.
package c.f.a.a.b.a.d.d;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import c.f.a.a.b.a.d.c_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class i_2 {
    public static final Logger a = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static c_2 a(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new c_2(Status.h, null);
        }
        String photo = data.getStringExtra("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"),
                data.getStringExtra("email"), data.getStringExtra("displayName"), photo == null ? null : Uri.parse(photo));
        return new c_2(new Status(0), account);
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
