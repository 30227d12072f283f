/*
 * Splash activity that sets its layout, registers a listener with the HNSplashMgr singleton, and
 * then asks it to show the AD_SPLASH_ID placement, in that order. The listener only logs events.
 * The exceptions are failure and dismissal, which both finish the activity and so end the splash
 * screen.
 */
package com.game.ad.sdk;

import android.os.Bundle;
import android.util.Log;

import androidx.core.R;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class GameSplashActivity extends HNSplashActivity {

    /**
     * For example, the tag reads "GameSplashActivityxNative:".
     */
    private static final String TAG = GameSplashActivity.class.getSimpleName() + "xNative:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                Log.i(TAG, "splash onAdFailed: " + hnAdError.toString());
                // Closing on failure keeps the user from staying on a splash screen with no ad.
                finish();
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
                // The activity ends once the ad is dismissed, whether it timed out or the user
                // skipped it.
                finish();
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        showSplash();
    }


    private void showSplash() {
        HNSplashMgr.getInstance().showSplash(AdConstant.AD_SPLASH_ID);
    }
}
