// Stand-in for the Google sign-in client: its context, its options and the kind of sign-in (1 fallback, 2 standard, 3 none).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
        this.options = options;
    }

    public int implementation() {
        return 2;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
