// Stand-in for the app-compat AlertDialog and its Builder, over android.app.AlertDialog.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class m extends AlertDialog {

    protected m(Context context) {
        super(context);
    }

    /** What the builder holds. */
    public static class Params {
        public final Context context;
        public CharSequence f;
        public View z;
        public int y;
        public boolean E;
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        Params(Context context) {
            this.context = context;
        }
    }

    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        /** Builds the dialog: title, view, positive button. */
        public m a() {
            m dialog = new m(a.context);
            dialog.setTitle(a.f);
            dialog.setView(a.z);
            if (a.l != null) {
                dialog.setButton(BUTTON_POSITIVE, a.l, a.n);
            }
            return dialog;
        }
    }
}
