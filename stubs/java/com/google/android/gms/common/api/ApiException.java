// Stand-in for the Play services API exception carrying a status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status mStatus;

    public ApiException(Status status) {
        super(String.valueOf(status));
        this.mStatus = status;
    }
}
