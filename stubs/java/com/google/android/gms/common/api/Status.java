// Stand-in for the Play services call status: a code, 0 meaning success.
package com.google.android.gms.common.api;

public class Status {
    public static final Status RESULT_INTERNAL_ERROR = new Status(8);

    public final int statusCode;

    public Status(int code) {
        this.statusCode = code;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "Status{code=" + statusCode + "}";
    }
}
