// Stand-in for the support Fragment, over android.app.Fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class Fragment extends android.app.Fragment {
    /** Set by A() and D(), the pause and stop hooks. */
    public boolean F;

    public Activity h() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Receives the results of startActivityForResult. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    public void A() {
        F = true;
    }

    public void D() {
        F = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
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
