// Stand-in for Firebase auth: signs in with a Google credential and keeps the current user.
package com.google.firebase.auth;

import android.text.TextUtils;

import c.f.a.a.d.s.f_2;
import c.f.a.a.l.g_2;
import c.f.c.j.b0.a0;
import c.f.c.j.b0.x;
import c.f.c.j.c_2;
import c.f.c.j.o;
import c.f.c.j.s;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private o currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public g_2<c_2> a(s credential) {
        if (TextUtils.isEmpty(credential.a)) {
            return f_2.a(new Exception("The credential has no id token"));
        }
        currentUser = new a0(new x(credential.a, null, null, null));
        return f_2.b(new c_2(currentUser));
    }

    public o a() {
        return currentUser;
    }
}
