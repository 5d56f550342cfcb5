// Stand-in for the Google sign-in client: its context, its options and the kind of sign-in (1 fallback, 2 standard, 3 none).
package c.f.a.a.b.a.d;

import android.app.Activity;
import android.content.Context;

import c.f.a.a.l.g_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class b_2 {
    public final Context a;
    public final GoogleSignInOptions c_4;

    public b_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.c_4 = options;
    }

    public int c() {
        return 2;
    }

    public g_2<Void> signOut() {
        return c.f.a.a.d.s.f_2.b(null);
    }
}
