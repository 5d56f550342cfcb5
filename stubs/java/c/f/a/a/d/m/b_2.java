// Stand-in for the Play services API exception carrying a status.
package c.f.a.a.d.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status a;

    public b_2(Status status) {
        super(String.valueOf(status));
        this.a = status;
    }
}
