// Stand-in for the app-compat activity base (AppCompatActivity), on android.app.Activity.
package b.b.k;

import android.app.Activity;
import android.view.MenuItem;

import b.k.a.i;

public class n extends Activity {

    /** The action bar. */
    public a p() {
        return new a(getActionBar());
    }

    /** The fragment manager. */
    public i j() {
        return new i(getFragmentManager());
    }

    /** Navigates up: closes the screen. */
    public boolean t() {
        finish();
        return true;
    }

    /** BACK returns to the previous page on the fragment back stack first. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return t();
        }
        return super.onOptionsItemSelected(item);
    }
}
