// Stand-in for the Google sign-in options: the requested scopes and the server client id for the id token.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final String SCOPE_EMAIL = "email";
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new HashSet<>(), null);

    public final Set<String> mScopes;
    public final String mServerClientId;

    public GoogleSignInOptions(Set<String> scopes, String serverClientId) {
        this.mScopes = scopes;
        this.mServerClientId = serverClientId;
    }

    public static class Builder {
        public final Set<String> mScopes;
        public String mServerClientId;

        public Builder(GoogleSignInOptions options) {
            this.mScopes = new HashSet<>(options.mScopes);
            this.mServerClientId = options.mServerClientId;
        }

        // Asks for an id token issued for this server client id.
        public Builder requestIdToken(String serverClientId) {
            this.mServerClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(mScopes), mServerClientId);
        }
    }
}
