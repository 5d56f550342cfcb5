// Stand-in for the app-compat ActionBar, over the framework action bar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the title. */
    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    /** Sets the up icon and shows it. */
    public void setHomeAsUpIndicator(Drawable upIcon) {
        bar.setHomeAsUpIndicator(upIcon);
        bar.setDisplayHomeAsUpEnabled(true);
    }
}
