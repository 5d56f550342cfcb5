// Stand-in for the interstitial ad: created for a placement, destroyed with its screen.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void destroy() {
        destroyed = true;
    }
}
