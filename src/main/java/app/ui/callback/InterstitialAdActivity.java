/*
 * Base activity that holds an interstitial ad and destroys it when the activity is destroyed; up
 * navigation and back both go through the same onBackPressed path.
 */
package app.ui.callback;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public String testPlacementId = "testing";

    @Override
    public void onDestroy() {
        // The ad field is public and starts unset, so this check lets activities that never assign
        // an ad be destroyed.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back path, which also calls finish.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
