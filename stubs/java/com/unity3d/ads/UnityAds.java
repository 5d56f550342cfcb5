// Stand-in for the video ads service: initialising makes every placement ready; showing an ad
// tells the listener it started and then that it completed.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR, SHOW_ERROR }

    private static final String[] PLACEMENTS = {"rewardedVideo", "levelcomplete5"};
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        initialize(activity, gameId, adsListener, false);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        initialized = true;
        for (String placement : PLACEMENTS) {
            listener.onUnityAdsReady(placement);
        }
    }

    public static boolean isReady() {
        return initialized;
    }

    /**
     * The placement id is ignored here.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        if (!initialized) {
            return;
        }
        // No ad plays; start and COMPLETED arrive at once, where Unity Ads reports the actual
        // outcome.
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
