/*
 * Stand-in for the ad SDK's ad slot (not to be had here): no network, no UI, no threads; every
 * call logs one line. loadAd makes the ad ready; showAd loads an ad that is not ready first, shows
 * it, and watches a full-screen ad to its end, after which it is no longer ready.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final String TAG = "HNAd";
    private final IHNAdListener listener;
    private final HNAdType type;
    private String id;
    private boolean ready;
    private boolean visible = true;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        Log.i(TAG, "HNAd.loadAd " + id + " " + type);
        this.id = id;
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        Log.i(TAG, "HNAd.showAd " + id + " " + type);
        if (!ready) {
            loadAd(id);
        }
        listener.onAdShow();
        if (type == HNAdType.INTERSTITIAL || type == HNAdType.REWARDVIDEO || type == HNAdType.FULLVIDEO) {
            if (type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            ready = false;
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
        Log.i(TAG, "HNAd.setVisibility " + id + " " + type + " " + visible);
    }
}
