// Stand-in for the app-compat ActionBar, over the framework action bar.
package b.b.k;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Sets the up icon and shows it. */
    public void a(Drawable upIcon) {
        bar.setHomeAsUpIndicator(upIcon);
        bar.setDisplayHomeAsUpEnabled(true);
    }
}
