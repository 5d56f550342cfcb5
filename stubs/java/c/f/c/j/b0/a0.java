// Stand-in for the Firebase user implementation holding the user's info.
package c.f.c.j.b0;

import c.f.c.j.o;

public class a0 extends o {
    public final x c_4;

    public a0(x info) {
        this.c_4 = info;
    }
}
