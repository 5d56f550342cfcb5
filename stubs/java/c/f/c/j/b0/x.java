// Stand-in for the Firebase user info: the user id the credential's token names, with the
// profile fields the sign-in screen reads.
package c.f.c.j.b0;

import android.net.Uri;

public class x {
    public final String a;
    public final String b;
    public final String c;
    public String e;
    public Uri f;

    public x(String uid, String name, String email, String photo) {
        this.a = uid;
        this.b = name;
        this.c = email;
        this.e = photo;
    }

    public String e() {
        return b != null ? b : a;
    }

    public String f() {
        return c;
    }
}
