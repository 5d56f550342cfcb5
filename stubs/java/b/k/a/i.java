// Stand-in for the support fragment manager, over android.app.FragmentManager.
package b.k.a;

import android.app.FragmentManager;

public class i {
    private final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public s a() {
        return new s(manager.beginTransaction());
    }
}
