// Stand-in for the app-compat AlertDialog and its Builder, over android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    /** What the builder holds. */
    public static class Params {
        public final Context context;
        public CharSequence mTitle;
        public View mView;
        public int mViewLayoutResId;
        public boolean mViewSpacingSpecified;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;

        Params(Context context) {
            this.context = context;
        }
    }

    public static class Builder {
        public final Params P;

        public Builder(Context context) {
            P = new Params(context);
        }

        /** Builds the dialog: title, view, positive button. */
        public AlertDialog create() {
            // Only the title, view and positive button are applied; mViewLayoutResId and
            // mViewSpacingSpecified are ignored, unlike the real builder, which applies them.
            AlertDialog dialog = new AlertDialog(P.context);
            dialog.setTitle(P.mTitle);
            dialog.setView(P.mView);
            if (P.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            return dialog;
        }
    }
}
