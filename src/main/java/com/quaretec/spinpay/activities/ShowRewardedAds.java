/*
 * Initializes the Unity Ads SDK when the screen is created and, on request, shows a rewarded video
 * placement if the SDK reports it ready. Initialization receives a NoOpAdsListener instead of the
 * activity. The activity's own listener and click methods are empty.
 */
package com.quaretec.spinpay.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quaretec.spinpay.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class ShowRewardedAds extends AppCompatActivity implements View.OnClickListener, IUnityAdsListener{

    // Set to the game id provided by Unity.
    public String gameId = "YOUR_UNITY_GAME_ID";
    /**
     * False asks the SDK for live ads rather than test ads.
     */
    public boolean testMode = false;


    /**
     * Placement name that DisplayRewardedVideoAd checks for readiness and then shows.
     */
    public String placementId = "rewardedVideo";

    public void DisplayRewardedVideoAd(View view) {
        // If the placement isn't ready, the method does nothing and gives no feedback; its View
        // argument is unused.
        if(UnityAds.isReady(placementId)) {
            UnityAds.show(this, placementId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);

        //initialize the Unity SDK.
        ShowRewardedAds.NoOpAdsListener listener = new ShowRewardedAds.NoOpAdsListener();
        UnityAds.initialize(this, gameId, listener, testMode);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }


    /**
     * Because this is an inner class, each instance holds a reference to the enclosing activity.
     */
    public class NoOpAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placement) {
        }

        @Override
        public void onUnityAdsStart(String placement) {
        }

        @Override
        public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }

    }

    }
