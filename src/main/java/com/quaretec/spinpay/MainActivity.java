/*
 * Hosts fragments in frame_container: onCreate builds a Google sign-in client and shows the
 * dashboard, and the options menu swaps in the policy or terms page or starts a sign-out whose
 * result goes to SignOutCallback.
 */
package com.quaretec.spinpay;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.auth.SignOutCallback;
import app.ui.fragment.DashboardFragment;
import app.ui.fragment.PrivacyPolicyFragment;
import app.ui.fragment.TermsFragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Home screen: shows the dashboard; its menu opens the privacy policy and terms pages and signs
 * out.
 */
public class MainActivity extends AppCompatActivity {

    public GoogleSignInClient mGoogleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Kept in a field because the sign-out menu item needs the same client later.
        mGoogleSignInClient = new GoogleSignInClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build());
        // On recreation the fragment manager restores its fragments itself, so the dashboard is
        // added only on a first start; otherwise a second copy would stack on the restored one.
        if (savedInstanceState == null) {
            showFragment(new DashboardFragment(), false);
        }
    }

    /**
     * A page opened from the menu goes on the back stack, so BACK returns to the dashboard.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.doAddOp(R.id.frame_container, fragment, null, 2);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit() schedules the change on the main looper rather than applying it at once.
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_privacy:
                showFragment(new PrivacyPolicyFragment(), true);
                return true;
            case R.id.action_terms:
                showFragment(new TermsFragment(), true);
                return true;
            case R.id.action_signout:
                // Passing the activity ties the listener to it, so the callback is dropped if the
                // activity stops before sign-out completes.
                mGoogleSignInClient.signOut().addOnCompleteListener(this, new SignOutCallback(this));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
