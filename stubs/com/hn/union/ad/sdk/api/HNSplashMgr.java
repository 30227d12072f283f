/*
 * Stand-in for the ad SDK's splash manager (not to be had here): showSplash shows the splash ad
 * to its end at once (onAdShow, then onAdDismissed) and logs one line.
 */
package com.hn.union.ad.sdk.api;

import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashMgr {
    private static final HNSplashMgr INSTANCE = new HNSplashMgr();
    private IHNAdListener listener;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHNAdListener listener) {
        Log.i("HNSplashMgr", "HNSplashMgr.createSplash");
        this.listener = listener;
    }

    public void showSplash(String id) {
        Log.i("HNSplashMgr", "HNSplashMgr.showSplash " + id);
        listener.onAdShow();
        listener.onAdDismissed();
    }
}
