// Stand-in for the app-compat activity base (AppCompatActivity), on android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** The action bar. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /** The fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** Navigates up: closes the screen. */
    public boolean onSupportNavigateUp() {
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
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }
}
