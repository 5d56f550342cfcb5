// Stand-in for the switch map over the sign-in kinds (1 fallback, 2 standard, 3 none).
package com.google.android.gms.auth.api.signin;

public final class SignInImplementation {
    public static final int[] SWITCH_MAP = {1, 2, 3};
}
