/*
 * Test screen that starts Unity Ads with gameId and a listener, then shows the "levelcomplete5"
 * placement when the button is tapped and an ad is ready. The listener only writes logs, for
 * finished ads that were not skipped and for ad errors.
 */
package com.quaretec.spinpay.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quaretec.spinpay.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class TestingActivity extends AppCompatActivity {

    public Button adsButton;
    public String gameId = "YOUR_UNITY_GAME_ID";
    public String logTag = "testing";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_testing);

        AdsListener adsListener = new AdsListener();

        adsButton = findViewById(R.id.btn_ads);

        // Initialization starts before the click handler is set. A tap before an ad is ready does
        // nothing because of the isReady check.
        UnityAds.initialize(this, gameId, adsListener);

        adsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UnityAds.isReady()){
                    UnityAds.show(TestingActivity.this, "levelcomplete5");
                }
            }
        });
    }

    /**
     * An inner class, so it can use the enclosing activity's logTag.
     */
    public class AdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Logs completed and errored finishes alike; skipped ads are ignored.
            if (finishState != UnityAds.FinishState.SKIPPED){
                Log.e(logTag, "onUnityAdsError:1 "+finishState+" s: "+s);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e(logTag, "onUnityAdsError:2 "+unityAdsError+" s: "+s);
        }
    }
}
