// Stand-in for the support fragment transaction, over android.app.FragmentTransaction.
package b.k.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class s {
    /** The transition, applied on commit. */
    public int f;
    private final FragmentTransaction transaction;

    public s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Op 2 replaces what is in the container, any other op adds. */
    public s a(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        return this;
    }

    /** Adds the transaction to the back stack. */
    public s a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits. */
    public int a() {
        transaction.setTransition(f);
        return transaction.commit();
    }
}
