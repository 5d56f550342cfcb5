// Stand-in for the Play services call status: a code, 0 meaning success.
package com.google.android.gms.common.api;

public class Status {
    public static final Status h = new Status(8);

    public final int a;

    public Status(int code) {
        this.a = code;
    }

    public boolean e() {
        return a == 0;
    }

    @Override
    public String toString() {
        return "Status{code=" + a + "}";
    }
}
