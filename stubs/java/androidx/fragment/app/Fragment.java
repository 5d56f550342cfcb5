// Stand-in for the support Fragment, over android.app.Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    /** Set by A() and D(), the pause and stop hooks. */
    public boolean F;

    public void A() {
        F = true;
    }

    public void D() {
        F = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        A();
    }

    @Override
    public void onStop() {
        super.onStop();
        D();
    }
}
