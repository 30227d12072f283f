/*
 * Wraps an ad SDK and its union login into one static facade for the game. init builds one HNAd
 * per slot (an interstitial, two reward videos, a full-screen video, two feeds and an icon feed,
 * plus a banner) and starts their loads. It then logs in and fetches remote custom settings,
 * telling the caller whether that fetch succeeded. Show and hide calls record a
 * requested-visibility flag and forward it to the ad object, while SDK listener callbacks update
 * the shared static flags, reward results and the lastTime cooldown clock. Video slots reload
 * after each dismissal, and values read through CustomEvents drive the interstitial cooldown, the
 * auto-interstitial delay and the exit-game flow.
 */
package com.game.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.game.ad.AdInterface;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

public class AdManager {
    private static final String TAG = "AdsManager-xNative";
    /**
     * Set by init and used by showSplash and autoShowBanner; until init runs, showSplash does
     * nothing.
     */
    private static Activity mActivity = null;
    /**
     * Bound to the looper of the thread that first loads this class, so every delayed load, icon
     * retry and auto-interstitial post runs on that thread.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());

    private static HNAd bannerAd;
    private static HNAd bannerAd2;

    private static HNAd interstitialAd;
    private static HNAd rewardVideoAd, rewardVideoAd_2;
    private static HNAd fullVideoAd;

    private static HNAd feedAd;
    private static HNAd feedAd_2;

    private static HNAd iconfeedAd;

    /**
     * Requested-visibility flags: the setters write them, and each slot's onAdReady reads its flag
     * so that an ad finishing its load while not requested is hidden again.
     */
    private static boolean mBannerIsShow = false;
    private static boolean mBannerIsShow2 = false;

    private static boolean mFeedIsShow = false;
    private static boolean mFeedIsShow2 = false;

    private static boolean mInfeedIsShow = false;

    /**
     * True only after the SDK reports onAdReward for the current showing; cleared on show and
     * after close, so onClose reports whether that viewing earned the reward.
     */
    private static boolean canReward = false;
    private static boolean canReward2 = false;

    /**
     * Shared by both reward slots and the full-screen slot; while true, showFullVideoAd and
     * showInterstitialAd return without doing anything.
     */
    private static boolean rewardAndFullVideoShow = false;

    /**
     * Set on interstitial show and cleared on dismiss or failure, so only one interstitial is
     * shown at a time.
     */
    private static boolean isInterstitialAdShow = false;

    // 上次展示插屏或视频广告的时间
    private static long lastTime = 0;
    /**
     * Debounce timestamps in milliseconds; 0 means no show was attempted yet, which lets the first
     * call pass.
     */
    private static long mFullVideoTime = 0;
    private static long mRewardVideoTime = 0, mRewardVideoTime2 = 0;

    /**
     * Held from a show request until onFail or onClose delivers a result, then cleared so a later
     * listener event cannot report twice.
     */
    private static RewardCallback mRewardCallback = null, mRewardCallback2 = null;
    private static AdCallBack nativeAdCallBack = null;
    private static AdCallBack nativeAdCallBack2 = null;

    // 定时器相关
    private static Runnable autoInterstitialRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Builds the ads and starts login first, then asks for custom data; adCallBack.onSuccess fires
     * only after CustomEvents is filled, and showAdFail fires if the request fails.
     */
    public static void init(Activity context, AdCallBack adCallBack) {
        mActivity = context;
        initAd(mActivity);

        login(context);
        requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String json) {
                Log.i(TAG, "requestCustomData onSuccess: " + json);
                // Must run before any getEventSwitch read, because AD_3, AD_6, AD_9 and AD_10 all
                // come from this JSON.
                CustomEvents.initCustomEvents(json);
                int AD_1 = CustomEvents.getEventSwitch("AD_1");
                Log.i(TAG, "requestCustomData onSuccess AD_1 mSwitch: " + AD_1);
                adCallBack.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                Log.i(TAG, "requestCustomData onFail: " + msg);
                adCallBack.showAdFail();
            }
        });

        initTD();
    }

    // 游戏自定义区域
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * Starts GameSplashActivity from the UI thread; before init sets mActivity the call is
     * ignored.
     */
    public static void showSplash() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, GameSplashActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Each slot is created only while its field is null, so a repeated call keeps the existing ads
     * and listeners. Banner and feeds start loading at once, while the three video slots load 2000
     * ms later through mHandler.
     */
    public static void initAd(Activity context) {
        if (bannerAd == null) {
            bannerAd = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // A banner that becomes ready while not requested gets false applied again,
                    // which keeps a freshly loaded banner hidden; when it was requested,
                    // setBannerShow(true) has already set visibility.
                    if(!mBannerIsShow)
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
            loadBanner();
        }


        if (interstitialAd == null) {
            interstitialAd = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // Blocks further interstitials until onAdDismissed or onAdFailed clears the
                    // flag.
                    isInterstitialAdShow = true;

                    // 记录上次展示插屏的时间
                    lastTime = System.currentTimeMillis();

                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());


                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");

                    // A reward video restarts the same interstitial cooldown clock and marks a
                    // video as on screen.
                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                    canReward = false;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());

                    // A load or show failure ends the pending request with onFail and drops the
                    // callback, so a later dismissal cannot call it again.
                    if (mRewardCallback != null) {
                        mRewardCallback.onFail();
                        mRewardCallback = null;
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    rewardAndFullVideoShow = false;

                    // Delivers the reward result. For example, onAdReward followed by dismissal
                    // gives onClose(true), while closing before onAdReward gives onClose(false).
                    // The slot then reloads AD_REWARDVIDEO_1, whatever id was shown.
                    if (mRewardCallback != null) {
                        mRewardCallback.onClose(canReward);
                        mRewardCallback = null;
                    }
                    canReward = false;
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd(AdConstant.AD_REWARDVIDEO_1);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    canReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            // Delays the first reward load by 2000 ms after the ad object is built.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd();
                }
            }, 2000);
        }

        // Second reward slot with its own callback, reward flag and debounce time, but the same
        // rewardAndFullVideoShow flag; exitGame uses this slot.
        if (rewardVideoAd_2 == null) {
            rewardVideoAd_2 = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");

                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                    canReward2 = false;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + hnAdError.toString());

                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onFail();
                        mRewardCallback2 = null;
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    rewardAndFullVideoShow = false;

                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onClose(canReward2);
                        mRewardCallback2 = null;
                    }
                    canReward2 = false;
                    if (rewardVideoAd_2 != null) {
                        rewardVideoAd_2.loadAd(AdConstant.AD_REWARDVIDEO_2);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                    canReward2 = true;
                }
            }, HNAdType.REWARDVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd2();
                }
            }, 2000);
        }

        // Full-screen video has no caller callback; it only toggles rewardAndFullVideoShow, stamps
        // lastTime and reloads itself after dismissal.
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    rewardAndFullVideoShow = true;
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    rewardAndFullVideoShow = false;

                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullVideoAd();
                }
            }, 2000);
        }

        if (feedAd == null) {
            feedAd = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                    // A failure is reported to the game only while the feed is requested visible,
                    // so failures of background loads stay silent.
                    if (nativeAdCallBack != null && mFeedIsShow) {
                        nativeAdCallBack.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Same hide-on-ready rule as the banner, using mFeedIsShow.
                    if(!mFeedIsShow)
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd();
        }

        if (feedAd_2 == null) {
            feedAd_2 = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                    // Same failure rule as the first feed, using the second callback and flag.
                    if (nativeAdCallBack2 != null && mFeedIsShow2) {
                        nativeAdCallBack2.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady mFeedIsShow2: " + mFeedIsShow2);
                    // Keeps the second feed hidden after loading unless showNative2 requested it.
                    if(!mFeedIsShow2)
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd2();
        }

        // Icon feed slot. After a failure and after a dismissal it asks
        // AdInterface.showInGameIconAd again 45000 ms later, and each such event posts its own
        // retry.
        if (iconfeedAd == null) {
            iconfeedAd = new HNAd(context, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "infeed onAdFailed: " + hnAdError.toString());
                    // 45s
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInterface.showInGameIconAd();
                        }
                    }, 45000);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady mInfeedIsShow: " + mInfeedIsShow);
                    // Hides a freshly loaded icon unless showIcon requested it.
                    if (!mInfeedIsShow)
                        setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInterface.showInGameIconAd();
                        }
                    }, 45000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.FEED);
            loadInfeedAd();
        }
    }

    // ---------------------------------------------------------

    public static void loadFeedAd2() {
        // Calls loadAd and then showAd right away; whether the feed is seen depends on
        // setFeedShow2 and the onAdReady hide rule.
        Log.i(TAG, "加载展示feed2广告----> " + AdConstant.AD_FEED_ID_2);
        if (feedAd_2 != null) {
            feedAd_2.loadAd(AdConstant.AD_FEED_ID_2);
            feedAd_2.showAd(AdConstant.AD_FEED_ID_2);
        }
    }

    /**
     * Same load-then-show order for the first feed; visibility is left to setFeedShow.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载并展示feed广告----> " + AdConstant.AD_FEED_ID_1);
        if (feedAd != null) {
            feedAd.loadAd(AdConstant.AD_FEED_ID_1);
            feedAd.showAd(AdConstant.AD_FEED_ID_1);
        }
    }

    /**
     * Replaces any earlier callback; it is only used by onAdFailed while the feed is visible.
     */
    public static void showNative(AdCallBack callBack) {
        nativeAdCallBack = callBack;
        setFeedShow(true);
    }

    public static void showNative2(AdCallBack callBack) {
        nativeAdCallBack2 = callBack;
        setFeedShow2(true);
    }

    /**
     * The flag is stored even when the ad object is null, so a later onAdReady still honors the
     * request.
     */
    public static void setFeedShow2(boolean isShow) {
        mFeedIsShow2 = isShow;
        if (feedAd_2 != null) {
            Log.i(TAG, "设置feed2广告Visibility：" + isShow);
            feedAd_2.setVisibility(isShow);
        }
    }

    public static void setFeedShow(boolean isShow) {
        mFeedIsShow = isShow;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            feedAd.setVisibility(isShow);
        }
    }

    /**
     * 0 hides both feeds, 1 only the first and 2 only the second; other values change nothing.
     */
    public static void hideNative(int type) {
        if (type == 0) {
            setFeedShow(false);
            setFeedShow2(false);
        }
        else if (type == 1) {
            setFeedShow(false);
        }
        else if (type == 2) {
            setFeedShow2(false);
        }
    }

    public static void loadFullVideoAd() {
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告----> " + AdConstant.AD_FULLVIDEO_ID);
            fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
        }
    }

    /**
     * Skipped while any video is on screen. Calls are debounced by 3000 ms: with mFullVideoTime at
     * 10000 a call at 12500 is ignored, while one at 13001 passes. The timestamp is written before
     * the ready check, so a not-ready attempt that only triggers a load also opens a new 3 s
     * window.
     */
    public static void showFullVideoAd() {
        if (rewardAndFullVideoShow) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (0 == mFullVideoTime || curTime - mFullVideoTime > 3000) {
            mFullVideoTime = curTime;
            if (fullVideoAd != null) {
                if (fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    fullVideoAd.showAd(AdConstant.AD_FULLVIDEO_ID);
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    fullVideoAd.loadAd(AdConstant.AD_FULLVIDEO_ID);
                }
            }
        }
    }

    public static void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告----> " + AdConstant.AD_REWARDVIDEO_1);
            rewardVideoAd.loadAd(AdConstant.AD_REWARDVIDEO_1);
        }
    }

    /**
     * The callback is stored before the debounce check, so a call within 3000 ms of the last
     * accepted one only replaces the callback. The given id is used for show or load here, but the
     * reload after dismissal always uses AD_REWARDVIDEO_1.
     */
    public static void showRewardVideoAd(String id, RewardCallback callback) {
        mRewardCallback = callback;
        long curTime = System.currentTimeMillis();
        if (0 == mRewardVideoTime || curTime - mRewardVideoTime > 3000) {
            mRewardVideoTime = curTime;

            if (rewardVideoAd != null) {
                if (rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    // Cleared before showing so that a reward left over from an earlier viewing
                    // cannot reach onClose.
                    canReward = false;
                    rewardVideoAd.showAd(id);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // When not ready, the request fails at once and a load starts, so the caller
                    // must ask again later to see the video.
                    if (mRewardCallback != null){
                        mRewardCallback.onFail();
                        mRewardCallback = null;
                    }
                    rewardVideoAd.loadAd(id);
                }
            }
            else {
                // With no ad object, the request fails at once.
                if (mRewardCallback != null){
                    mRewardCallback.onFail();
                }
            }
        }
    }

    /**
     * Mirrors showRewardVideoAd on the second slot with its own debounce time and callback.
     */
    public static void showRewardVideoAd2(String id, RewardCallback callback) {
        mRewardCallback2 = callback;
        long curTime = System.currentTimeMillis();
        if (0 == mRewardVideoTime2 || curTime - mRewardVideoTime2 > 3000) {
            mRewardVideoTime2 = curTime;

            if (rewardVideoAd_2 != null) {
                if (rewardVideoAd_2.isReady()) {
                    Log.i(TAG, "展示激励视频2广告...");
                    canReward2 = false;
                    rewardVideoAd_2.showAd(id);
                } else {
                    Log.i(TAG, "reward video2 ad is not ready");
                    if (mRewardCallback2 != null){
                        mRewardCallback2.onFail();
                        mRewardCallback2 = null;
                    }
                    rewardVideoAd_2.loadAd(id);
                }
            }
            else {
                if (mRewardCallback2 != null){
                    mRewardCallback2.onFail();
                }
            }
        }
    }

    public static void loadRewardVideoAd2() {
        if (rewardVideoAd_2 != null) {
            Log.i(TAG, "加载激励视频广告----> " + AdConstant.AD_REWARDVIDEO_2);
            rewardVideoAd_2.loadAd(AdConstant.AD_REWARDVIDEO_2);
        }
    }

    // 自动弹出插屏
    public static void autoShowInterstitialAd() {
        // AD_3对应json key，单位秒
        int AD_3 = CustomEvents.getEventSwitch("AD_3");
        // AD_3 holds seconds: a value of 15 posts the runnable after 15000 ms. Each call adds
        // another post.
        mHandler.postDelayed(autoInterstitialRunnable, AD_3 * 1000);
    }

    public static void stopAutoInterstitialAd() {
        // Removes every pending post of the runnable, however many calls queued it.
        mHandler.removeCallbacks(autoInterstitialRunnable);
    }

    /** 展示插屏2,3 的冷却判断
     * AD_6-> json key 插页冷却时间（秒）
     * @return 距上次展示已超过冷却时间时为 true
     */
    public static boolean canShowInster2() {
        // Elapsed time is measured in whole seconds from lastTime. If an interstitial showed 12 s
        // ago and AD_6 is 30, elapsed is 12 and the result is false. With lastTime still 0,
        // elapsed is very large and the result is true.
        int coolTime = CustomEvents.getEventSwitch("AD_6");
        int elapsedSeconds = (int) ((System.currentTimeMillis() - lastTime) / 1000);
        Log.i(TAG, "--CustomEvents AD_6 >> 展示插屏冷却时间默认30s coolTime："+coolTime+" 当前冷却时间: "+elapsedSeconds);
        return elapsedSeconds >= coolTime;
    }

    // 展示插屏
    public static void showInterstitialAd(String id) {
        // The cooldown applies only to ids 2 and 3, yet canShowInster2 runs first for every id.
        // The later checks block any id while a video or another interstitial is on screen.
        if (!canShowInster2() && (id.equals(AdConstant.AD_INTERSTITIAL_ID_2) || id.equals(AdConstant.AD_INTERSTITIAL_ID_3))) {
            Log.i(TAG, "--CustomEvents >> 插屏2或3时间未冷却。。。");
            return;
        }

        if (rewardAndFullVideoShow) {
            return;
        }

        if (isInterstitialAdShow) {
            return;
        }

        if (interstitialAd != null) {
            Log.i(TAG, "加载并展示插屏---->");
            // Calls showAd without an isReady check; lastTime is updated only when the SDK reports
            // onAdShow.
            interstitialAd.showAd(id);
        }
    }

    /**
     * Hops to the UI thread, then waits 30000 ms before showing the first banner.
     */
    private static void autoShowBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBannerShow(true);
                    }
                }, 30000);
            }
        });
    }

    /**
     * Hides both banners, while showBanner shows only the first.
     */
    public static void hideBanner() {
        setBannerShow(false);
        hideBanner2();
    }

    public static void showBanner() {
        setBannerShow(true);
    }

    public static void hideBanner2() {
        setBannerShow2(false);
    }

    public static void showBanner2() {
        setBannerShow2(true);
    }

    /**
     * Uses showAd to load the banner; onAdReady then hides it unless setBannerShow(true) came
     * first.
     */
    private static void loadBanner() {
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner----> " + AdConstant.AD_BANNER_ID_1);
            bannerAd.showAd(AdConstant.AD_BANNER_ID_1);
        }
    }

    /**
     * Guarded by a null check on bannerAd2.
     */
    private static void loadBanner2() {
        if (bannerAd2 != null) {
            Log.i(TAG, "加载并banner2----> " + AdConstant.AD_BANNER_ID_2);
            bannerAd2.showAd(AdConstant.AD_BANNER_ID_2);
        }
    }

    // 显示banner
    public static void setBannerShow(boolean isShow) {
        // Stores the request before touching the ad so that onAdReady can honor it if the banner
        // is not yet loaded.
        mBannerIsShow = isShow;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            bannerAd.setVisibility(isShow);
        }
    }

    // 显示banner
    public static void setBannerShow2(boolean isShow) {
        mBannerIsShow2 = isShow;
        if (bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + isShow);
            bannerAd2.setVisibility(isShow);
        }
    }

    /**
     * Milliseconds of the last interstitial or video show, or 0 if none was shown.
     */
    public static long getLastTime() {
        return lastTime;
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void showIcon() {
        setInfeedShow(true);
    }

    /**
     * Same load-then-show order as the feeds; setInfeedShow decides visibility.
     */
    public static void loadInfeedAd() {
        if (iconfeedAd != null) {
            Log.i(TAG, "加载并展示贴片----> " + AdConstant.AD_ICON_FEED_ID);
            iconfeedAd.loadAd(AdConstant.AD_ICON_FEED_ID);
            iconfeedAd.showAd(AdConstant.AD_ICON_FEED_ID);
        }
    }

    public static void setInfeedShow(boolean isShow) {
        mInfeedIsShow = isShow;
        if (iconfeedAd != null) {
            Log.i(TAG, "设置infeedicon广告Visibility：" + isShow);
            iconfeedAd.setVisibility(isShow);
        }
    }

    public static void hideIcon() {
        setInfeedShow(false);
    }

    // ---------------------------------------------------------
    public static void login(Activity activity) {
        // The login result is only logged; no ad or settings step waits for it.
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 根据AD_10的取值决定所有广告(除了激励视频)的显示或隐藏
     * 0-->隐藏广告；其他值-->显示广告
     * @return AD_10 不为 0 时为 true
     */
    public static boolean isShowAd() {
        int AD_10 =CustomEvents.getEventSwitch("AD_10");
        Log.i(TAG, "--CustomEvents AD_10: "+ AD_10 + " AD_10值为0时，除激励视频以外所有广告关");

        return AD_10 != 0;
    }

    public static void exitGame(Activity activity) {

        Log.i(TAG, "--CustomEvents exitGame");
        // Opens the SDK quit flow on the UI thread. Choosing to quit ends the game, and onCancel
        // leaves the game running.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        // When AD_10 is non-zero the game exits at once. Only when AD_10 is 0 does
                        // the AD_9 roll decide whether a reward video runs before exit.
                        if (isShowAd()) {
                            activity.finish();
                            // finish closes the activity, then the process is killed and the VM
                            // exits, so no later code in this callback runs.
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                        }
                        else {
                            // 随机值 <= AD_9 时展示激励视频
                            Log.i(TAG, "--CustomEvents exitGame AD_9退出游戏展示激励视频");

                            // 退出AD_9->json key
                            int exitAD_9 = CustomEvents.getEventSwitch("AD_9");
                            Log.i(TAG, "--CustomEvents AD_9: "+ exitAD_9 + " AD_9值为0时，直接退出游戏");
                            // 0-100
                            double random = Math.random() * 100;
                            Log.i(TAG, "--CustomEvents AD_9: "+ exitAD_9 + " 随机值："+random);
                            // Math.random gives a value in [0, 100), so with AD_9 = 30 the video
                            // runs for about 30% of quits. AD_9 of 100 or more always runs it, and
                            // 0 or below never does.
                            if (exitAD_9 > 0 && random <= exitAD_9) {
                                Log.i(TAG, "--CustomEvents 随机值 <= AD_9 展示退出游戏激励视频");
                                // A confirmed quit is never dropped by the 3 s debounce: onClose
                                // or onFail runs and the game is closed.
                                mRewardVideoTime2 = 0;
                                // Both callbacks end the process, so the reward result plays no
                                // part in the exit.
                                showRewardVideoAd2(AdConstant.AD_REWARDVIDEO_2, new RewardCallback() {
                                    @Override
                                    public void onClose(boolean reward) {
                                        activity.finish();
                                        Process.killProcess(Process.myPid());
                                        System.exit(0);
                                    }

                                    @Override
                                    public void onFail() {
                                        activity.finish();
                                        Process.killProcess(Process.myPid());
                                        System.exit(0);
                                    }
                                });
                            }
                            else {
                                activity.finish();
                                Process.killProcess(Process.myPid());
                                System.exit(0);
                            }
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private static void initTD() {
    }

}
