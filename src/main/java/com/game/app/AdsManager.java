/*
 * Static bridge between the game and the ad layer. init stores the activity, starts AdManager,
 * schedules the splash two seconds later and shows the banner. On SDK success it starts a
 * repeating automatic interstitial loop on mHandler, whose period (AD_4) and chance (AD_3) come
 * from CustomEvents. GameActivity's lifecycle hooks show an interstitial on returning from the
 * background, at most once per 30-second window, and stop the loop on destroy. The show and hide
 * methods post to the UI thread through mActivity, so init must run before them.
 */
package com.game.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.game.ad.AdInterface;
import com.game.ad.sdk.AdCallBack;
import com.game.ad.sdk.AdManager;
import com.game.ad.sdk.CustomEvents;

public class AdsManager {


    private static Activity mActivity;
    /**
     * new Handler() binds to the looper of the thread that first loads AdsManager, which is the
     * main thread when GameActivity.onCreate calls init. Every runnable here runs there.
     */
    private static Handler mHandler = new Handler();

    /**
     * Seconds between automatic interstitials. It stays 90 until the config is read, and resets to
     * 90 whenever AD_4 resolves to 0.
     */
    private static int timer = 90;

    /**
     * Each tick may show interstitial "3-3" and then re-reads AD_4, so config changes apply from
     * the next cycle. It then reposts itself. A missing AD_4 gives 90, so the next tick comes
     * 90000 ms later; "0.5" gives 50 seconds.
     */
    private static Runnable interRunnable = new Runnable() {
        @Override
        public void run() {
            if (canShowAutoInter()) {
                AdInterface.ShowInterstitial("3-3");
            }

            timer = CustomEvents.getEventSwitch(CustomEvents.AD_4);
            if (timer == 0) {
                timer = 90;
            }
            Log.i("xNative_CustomEvents", "--CustomEvents AD_4 游戏中每n秒展示插屏3");
            Log.i("xNative_CustomEvents", "--CustomEvents AD_4: " + timer + " AD_4值为0时，默认90秒展示插屏");
            mHandler.postDelayed(this, timer * 1000);
        }
    };


    /**
     * Rolls a value in [0, 100) against AD_3 read as a percentage. With the default 10 it shows
     * only when the roll is at most 10, about one tick in ten. 0 never shows, and 100 or more
     * always shows.
     */
    private static boolean canShowAutoInter() {
        double random = Math.random() * 100;
        Log.i("xNative_CustomEvents", "--CustomEvents AD_3 >> 游戏中有n概率展示插屏3");
        int AD_3 = CustomEvents.getEventSwitch(CustomEvents.AD_3);

        Log.i("xNative_CustomEvents", "--CustomEvents AD_6: " + AD_3 + " AD_3值为0时，不展示插屏");
        if (AD_3 == 0) {
            return false;
        }
        Log.i("xNative_CustomEvents", "--CustomEvents AD_3: " + AD_3 + " 随机值：" + random);
        if (random > AD_3) {
            Log.i("xNative_CustomEvents", "--CustomEvents 随机值 > AD_3, 不展示插屏");
            return false;
        }

        return true;
    }

    /**
     * Set by onPause and consumed by the next onResume.
     */
    public static boolean isPause = false;
    private static long showSplashTime = 0;

    public static void onPause() {
        isPause = true;
    }

    public static void onResume() {
        // The window runs from the last splash or resume interstitial. showSplashTime starts at 0,
        // so the time test passes before any splash. A resume 20 s after the splash shows nothing;
        // at 31 s it shows "3-2" and restarts the window.
        boolean isShowSplash = System.currentTimeMillis() - showSplashTime >= 30 * 1000;
        Log.i("xNative_CustomEvents", "------------------CustomEvents onResume isShowsplash " + isShowSplash);
        if (isPause && isShowSplash) {
            showSplashTime = System.currentTimeMillis();
            AdInterface.ShowInterstitial("3-2");
        }
        // Cleared on every resume, so only a pause followed by a resume can trigger the
        // interstitial.
        isPause = false;
    }

    /** Stops the automatic interstitial loop; the next init starts it again. */
    public static void onDestroy() {
        mHandler.removeCallbacks(interRunnable);
    }

    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            autoShwo();
        }
    };


    public static void init(Activity activity) {

        mActivity = activity;
        AdManager.init(activity, new AdCallBack() {
            @Override
            public void showAdFail() {
            }

            @Override
            public void onSuccess() {

                Log.i("xNative_CustomEvents", "--CustomEvents sdk 初始化成功，启动自动插屏，默认90秒");


                // Same derivation as in interRunnable. The first automatic interstitial comes one
                // full period after SDK success, not at once.
                timer = CustomEvents.getEventSwitch(CustomEvents.AD_4);
                if (timer == 0) {
                    timer = 90;
                }
                Log.i("xNative_CustomEvents", "--CustomEvents AD_4 游戏中每n秒展示插屏3");
                Log.i("xNative_CustomEvents", "--CustomEvents AD_4: " + timer + " AD_4值为0时，默认90秒展示插屏");

                mHandler.postDelayed(interRunnable, timer * 1000);
            }
        });

        //app 启动后延迟展示开屏
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stamping here keeps onResume from showing an interstitial within 30 s of the
                // splash.
                showSplashTime = System.currentTimeMillis();
                AdManager.showSplash();
            }
        }, 2000);

        AdInterface.autoShowBanner();
    }


    public static void initSDK(Application application) {

    }

    public static void autoShwo() {


    }


    /**
     * This and the show/hide methods below wrap each AdInterface call in runOnUiThread, so callers
     * on any thread reach the UI thread.
     */
    public static void showRewardedVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.ShowRewardedVideo("");
            }
        });
    }

    public static void showBanner(final int type) {
        Log.i("xNative", "-----showBanner type " + type);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.showBanner(type);
            }
        });
    }

    public static void hideBanner() {
        Log.i("xNative", "-----hideBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.hideBanner();
            }
        });
    }


    public static void showNative() {
        Log.i("xNative", "-----showNative ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.showNative("");
            }
        });
    }


    public static void hideNative() {
        Log.i("xNative", "-----hideNative");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.hideNative();
            }
        });
    }

    public static void showInterstitial(final int id) {
        Log.i("xNative", "-----showInterstitial " + id);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric id becomes its string form, for example 2 becomes "2". The automatic
                // paths pass "3-2" and "3-3" instead.
                AdInterface.ShowInterstitial(id + "");

            }
        });

    }

    public static void showNoZS() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "钻石不足", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
