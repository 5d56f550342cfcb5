// Stand-in for the Google sign-in result: a status and, on success, the account.
package c.f.a.a.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class c_2 {
    public final Status b;
    public final GoogleSignInAccount c;

    public c_2(Status status, GoogleSignInAccount account) {
        this.b = status;
        this.c = account;
    }
}
