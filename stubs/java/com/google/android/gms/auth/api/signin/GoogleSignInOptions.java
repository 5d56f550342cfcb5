// Stand-in for the Google sign-in options: the requested scopes and the server client id for the id token.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final String l = "email";
    public static final GoogleSignInOptions p = new GoogleSignInOptions(new HashSet<>(), null);

    public final Set<String> a;
    public final String b;

    public GoogleSignInOptions(Set<String> scopes, String serverClientId) {
        this.a = scopes;
        this.b = serverClientId;
    }

    public static class a_2 {
        public final Set<String> a;
        public String b;

        public a_2(GoogleSignInOptions options) {
            this.a = new HashSet<>(options.a);
            this.b = options.b;
        }

        // Asks for an id token issued for this server client id.
        public a_2 a(String serverClientId) {
            this.b = serverClientId;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new HashSet<>(a), b);
        }
    }
}
