/*
 * Decides whether and where to show each ad type by gating every request on AdManager.isShowAd()
 * and the noAds flag, then on a percentage switch from CustomEvents compared against a fresh
 * Math.random() * 100 draw. Interstitial slots chain: "1" can fall through to "1-1", which draws
 * again. Banner and icon ads refresh themselves through Runnables that repost on a shared Handler.
 * Rewarded video results go back to Unity through SayKitBridge callbacks, not through the return
 * value.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;

import com.game.ad.sdk.AdCallBack;
import com.game.ad.sdk.AdConstant;
import com.game.ad.sdk.AdManager;
import com.game.ad.sdk.CustomEvents;
import com.game.ad.sdk.RewardCallback;
import com.game.app.GameActivity;

import pellevan.bridge.unity.SayKitBridge;

public class AdInterface {
	public static final String TAG = "xNative_CustomEvents";
	public static  boolean isSlashInit;
	private static boolean noAds;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first initializes this class,
	 * so both refresh Runnables run on that thread.
	 */
	private static Handler mHandler = new Handler();
	private static int showInter2Timer = 0;
	private static Object lock = new Object();
	public static boolean isSuccess = false;
	public static boolean isUnLockAll() {
		return unLockAll;
	}

	private static boolean unLockAll;
	/**
	 * Each gated slot shows an ad only when its switch is nonzero and the draw is at most the
	 * switch. With AD_1 = 40, a draw of 37.2 shows the ad and 40.5 skips it. An unrecognized pos
	 * does nothing.
	 */
	public static void ShowInterstitial(String pos){
        if (!AdManager.isShowAd()){
            return;
        }
        if (noAds){
            return;
        }
        Log.i(TAG, "ShowInterstitial type: " + pos);
        if("1".equals(pos)){
            // The draw lies in [0, 100), so a switch of 100 or more always passes.
            double random = Math.random() * 100;
            int AD_0 = CustomEvents.getEventSwitch("AD_0");
            Log.i(TAG, "--CustomEvents AD_0 >> 展示全屏视频的概率");
            Log.i(TAG, "--CustomEvents AD_0: " + AD_0 + " AD_0值为0时，只展示插屏");
            if(AD_0 == 0){
                // With AD_0 at 0, full-screen video is never tried, and control goes to the "1-1"
                // interstitial gate instead.
                ShowInterstitial("1-1");
                return;
            }
            Log.i(TAG, "--CustomEvents AD_0: " + AD_0 + " 随机值：" + random);
            // With AD_0 = 30, a draw of 12.0 shows full-screen video. A draw of 55.0 recurses into
            // "1-1", which makes a second, independent draw against AD_1.
            if(random <= AD_0){
                Log.i(TAG, "--CustomEvents 随机值 <= AD_0 展示全屏视频");
                AdManager.showFullVideoAd();
            }else{
                Log.i(TAG, "--CustomEvents 随机值 < AD_0 展示插屏");
                ShowInterstitial("1-1");
            }
        }else if("1-1".equals(pos)){
            double random = Math.random() * 100;
            Log.i(TAG, "--CustomEvents AD_1 >> 插屏1广告展示概率");
            int AD_1 = CustomEvents.getEventSwitch("AD_1");
            Log.i(TAG, "--CustomEvents AD_1: " +AD_1 + " AD_1值为0时，不展示插屏");
            if( AD_1 == 0){
                return;
            }
            Log.i(TAG, "--CustomEvents AD_1: " + AD_1 + " 随机值：" + random );
            if(random > AD_1){
                Log.i(TAG, "--CustomEvents 随机值 > AD_1, 不展示插屏");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <=AD_1,展示插屏");
            AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_1);
        }else if("2".equals(pos)){
            double random = Math.random() * 100;
            Log.i(TAG, "--CustomEvents AD_2 >> 插屏2广告展示概率");
            int AD_2 = CustomEvents.getEventSwitch("AD_2");
            Log.i(TAG, "--CustomEvents AD_1: " +AD_2 + " AD_1值为0时，不展示插屏");
            if( AD_2 == 0){
                return;
            }
            Log.i(TAG, "--CustomEvents AD_1: " + AD_2 + " 随机值：" + random );
            if(random > AD_2){
                Log.i(TAG, "--CustomEvents 随机值 > AD_1, 不展示插屏");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <=AD_1,展示插屏");
            AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_2);
        }else if("3-3".equals(pos)){
            AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_3);
        }else if("3-2".equals(pos)){
            double random = Math.random() * 100;
            Log.i(TAG, "--CustomEvents AD_5 >> 挂起游戏返回到游戏后展示开屏广告的概率");
            Log.i(TAG, "--CustomEvents AD_5: " + 100 + " AD_5值为0时，不展示开屏");
            Log.i(TAG, "--CustomEvents AD_5: " + 100 + " 随机值：" + random );
            // The draw is always below 100, so this branch always goes on to the splash when an
            // activity exists.
            if(random > 100){
                Log.i(TAG, "--CustomEvents 随机值 > AD_5, 不展示开屏");
                return;
            }
            Log.i(TAG, "--CustomEvents 随机值 <= AD_5,展示开屏");
            // The splash is shown on the UI thread and only when GameActivity.mActivity is set;
            // otherwise the call is dropped.
            if(GameActivity.mActivity != null){
                GameActivity.mActivity.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        AdManager.showSplash();
                    }

                });
            }
        }
    }

	/**
	 * With noAds set, returns true without showing anything. Otherwise the ad is posted to the UI
	 * thread and isSuccess is returned at once, before any result exists. Both onClose and onFail
	 * report the outcome through notifyRewardedClosed, and failure is reported as false.
	 */
	public static boolean ShowRewardedVideo(String pos){
        if (noAds){
            return true;
        }
        Log.i(TAG, "ShowRewardedVideo " + pos);
        GameActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showRewardVideoAd(AdConstant.AD_REWARDVIDEO_1, new RewardCallback(){

                    @Override
                    public void onClose(boolean successfulView) {
                        SayKitBridge.notifyRewardedClosed(successfulView);

                    }

                    @Override
                    public void onFail() {
                        Log.i(TAG, "ShowRewardedVideo onFail");

                        SayKitBridge.notifyRewardedClosed(false);
                    }
                });
            }

        });
        return isSuccess;
    }

	/**
	 * Removing pending callbacks before posting keeps at most one bannerRunnable queued, so
	 * repeated calls restart the 15-second wait instead of stacking refreshes.
	 */
	public static void autoShowBanner(){

		GameActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHandler.removeCallbacks(bannerRunnable);
				mHandler.postDelayed(bannerRunnable,15000);
			}
		});
	}
	/**
	 * bannerType is recorded before the gates, so it changes even when no banner is shown.
	 */
	public static void showBanner(int type){
		bannerType = type;
		if (!AdManager.isShowAd()){
			return;
		}
		if (noAds){
			return;
		}
		AdManager.showBanner();
	}
	/**
	 * Hides both banner slots and is not gated on isShowAd(), so banners can be hidden while ads
	 * are switched off.
	 */
	public static void hideBanner(){
		Log.i(TAG,"hideBanner");
		if (noAds){
			return;
		}
		AdManager.hideBanner();
		AdManager.hideBanner2();
	}
    /**
     * Clears any banner before the native ad is drawn against AD_7, even if that draw then
     * declines to show one.
     */
    public static void showNative(String pos){
        if (!AdManager.isShowAd()){
            return;
        }
        if (noAds){
            return;
        }
        Log.i(TAG, "showNative " + pos);
        hideBanner();
        showNative();
    }
    private static void showNative(){
        double random = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_7 >> 信息流1广告展示概率");
        int AD_7 = CustomEvents.getEventSwitch("AD_7");
        Log.i(TAG, "--CustomEvents AD_7: " + AD_7 + "AD_7值为0时，不展信息流1");
        if(AD_7 == 0){
            return;
        }
        Log.i(TAG, "--CustomEvents AD_7: " + AD_7 + " 随机值：" + random );
        if(random > AD_7){
            Log.i(TAG, "--CustomEvents 随机值 > AD_7, 不展示信息流1");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= AD_7,展示信息流1");
        AdManager.showNative(null);
	}
	/**
	 * Same gate as showNative() but driven by AD_8, with empty show callbacks.
	 */
	private static void showNative2(){
        double random = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_8 >> 信息流2广告展示概率");
        int AD_8 = CustomEvents.getEventSwitch("AD_8");
        Log.i(TAG, "--CustomEvents AD_8: " + AD_8 + " AD_8值为0时，不展信息流2");
        if(AD_8 == 0){
            return;
        }
        Log.i(TAG, "--CustomEvents AD_8: " + AD_8 + " 随机值：" + random );
        if(random > AD_8){
            Log.i(TAG, "--CustomEvents 随机值 > AD_8, 不展示信息流2");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= AD_8,展示信息流2");
        AdManager.showNative2(new AdCallBack() {
            @Override
            public void showAdFail() {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Restores a banner after hiding native slot 0, with type 1. That banner still goes through
     * showBanner's isShowAd() and noAds gates.
     */
    public static void hideNative(){
        if (noAds){
            return;
        }
        AdManager.hideNative(0);
        showBanner(1);
    }

    /**
     * Same single-pending repost pattern as autoShowBanner, with a 20-second delay.
     */
    public static void autoIconAd(){
		GameActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHandler.removeCallbacks(iconRunnable);
				mHandler.postDelayed(iconRunnable,20000);
			}
		});
	}

	/**
	 * Unlike the other show methods, this one makes the AD_9 draw before checking noAds.
	 */
	public static void showInGameIconAd(){
        if(!AdManager.isShowAd()){
            return;
        }
        double random = Math.random() * 100;
        Log.i(TAG, "--CustomEvents AD_9 >> 信息流icon展示概率");
        int AD_9 = CustomEvents.getEventSwitch("AD_9");
        Log.i(TAG, "--CustomEvents AD_9: " + AD_9 + " AD_9值为0时，不展信息流2");
        if(AD_9 == 0){
            return;
        }
        Log.i(TAG, "--CustomEvents AD_9: " + AD_9 + " 随机值：" + random );
        if(random > AD_9){
            Log.i(TAG, "--CustomEvents 随机值 > AD_9, 不展示信息流2");
            return;
        }
        Log.i(TAG, "--CustomEvents 随机值 <= AD_9,展示信息流2");
        if (noAds){
            return;
        }
        Log.i(TAG, "showInGameIconAd");
        AdManager.showIcon();
    }

	public static void hideIngameIconAd(){
		if (noAds){
			return;
		}
		Log.i(TAG,"hideIngameIconAd");
		AdManager.hideIcon();
	}
	private static int bannerType = 0;
	/**
	 * Shows a banner and then reschedules itself through autoShowBanner, so one call to
	 * autoShowBanner starts a refresh every 15 seconds with no stop condition.
	 */
	private static Runnable bannerRunnable = new Runnable(){
	 	@Override
		public void run() {
			showBanner(0);
			autoShowBanner();
		}

	};

	/**
	 * Gates an icon ad through showInGameIconAd and reschedules itself every 20 seconds through
	 * autoIconAd.
	 */
	private static Runnable iconRunnable = new Runnable(){
		@Override
		public void run() {
			showInGameIconAd();
			autoIconAd();
		}

	};
}
