/*
 * Checks the app's start-up and how the main activity handles lifecycle steps, keys and splash
 * screens. Each test runs in a fresh sandbox launched through AppHarness with switches of its own.
 * The SDK's log lines show which calls reached it. The main looper's clock drives the timed steps.
 * The shadow activity's queue of started intents shows which screen the app opened. Back presses
 * run under exitStatusOf, which turns System.exit into a returned status, so the test carries on
 * afterwards.
 */
package com.game.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.game.ad.sdk.GameSplashActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class LaunchTest extends AppHarness {

    private static String startedActivity(Activity activity) {
        // Pops the next started intent, so each call consumes it. Returns that intent's class
        // name, or null when no activity was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void appStartHandsTheAppToTheSdkAndCopiesTheConfigAsset() throws Exception {
        // No activity is launched in this test, so the SDK calls counted below come from the
        // application's start alone.
        Application app = RuntimeEnvironment.getApplication();
        File copy = new File(app.getFilesDir(), "SayKit/config_cbcrfta_1.17.1.json");

        assertEquals(1, logged("HNCUnionSDK.attachBaseContext"));
        assertEquals(1, logged("HNCUnionSDK.onApplicationCreate"));
        byte[] asset;
        try (InputStream in = app.getAssets().open("cbcrfta.json")) {
            asset = in.readAllBytes();
        }
        // The copy may finish after the test reaches this point. The loop polls for up to 5 s (500
        // rounds of 10 ms) until the file is as long as the asset, and then the bytes are
        // compared.
        for (int i = 0; i < 500 && copy.length() < asset.length; i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void launchShowsTheUnitySplashOverThePlayerThenOpensTheSplashAdScreen() throws Exception {
        GameActivity activity = launch().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The UnityPlayer is the first child of the content view, and a RelativeLayout is stacked
        // above it.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(1) instanceof RelativeLayout);
        assertEquals(1, logged("HNCUnionSDK.onMainActivityCreate"));

        // The splash ad screen starts at 2 s of clock: nothing has started at 1.9 s, and
        // GameSplashActivity has started at 2.0 s.
        idle(1900);
        assertNull(startedActivity(activity));
        idle(100);
        assertEquals(GameSplashActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void launchLoadsEverySlotSignsInAndRunsTheTimedAds() throws Exception {
        // AD_3 at 100 with AD_6 at 0 lets the timed interstitial run. The banner, two feed loads,
        // the icon load, login and the config fetch all happen during launch itself.
        launch("AD_3", "100", "AD_4", "20", "AD_6", "0");
        assertEquals(1, logged("loadAd 1000005703 BANNER"));
        assertEquals(2, logged("loadAd 1000005702 FEED"));
        assertEquals(1, logged("loadAd 1000003152 FEED"));
        assertEquals(1, logged("login onSuccess"));
        assertEquals(1, logged("requestCustomData onSuccess: {\"customEvents\""));

        // The rewarded and full-screen video loads wait 2 s.
        idle(2000);
        assertEquals(1, logged("loadAd 1000005706 REWARDVIDEO"));
        assertEquals(1, logged("loadAd 1000005714 REWARDVIDEO"));
        assertEquals(1, logged("loadAd 1000005701 FULLVIDEO"));

        // The clock adds up to 15 s, by which the banner shows. At 20 s the first timed
        // interstitial shows, and at 40 s the next one.
        idle(13_000);
        assertEquals(1, logged("1000005703 BANNER true"));
        idle(5_000);
        assertEquals(1, logged("showAd 1000005713 INTERSTITIAL"));
        idle(20_000);
        assertEquals(2, logged("showAd 1000005713 INTERSTITIAL"));
    }

    @Test
    public void remoteSwitchesUnavailableLeaveTheAutomaticInterstitialOff() {
        // start serves no config file, so the fetch fails.
        GameActivity activity = start().get();
        assertEquals(1, logged("requestCustomData onFail"));

        // Over 200 s no AD_3 line appears, yet the splash screen and the banner still run.
        idle(200_000);
        assertEquals(0, logged("AD_3 >>"));
        assertEquals(GameSplashActivity.class.getName(), startedActivity(activity));
        assertTrue(logged("1000005703 BANNER true") > 0);
    }

    @Test
    public void hideUnitySplashRemovesTheOverlayASecondLater() throws Exception {
        GameActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // The overlay goes 1 s after the call: both children are still there at 999 ms, and one is
        // left at 1000 ms. A second call after the overlay is gone changes nothing.
        GameActivity.hideUnitySplash();
        idle(999);
        assertEquals(2, content.getChildCount());
        idle(1);
        assertEquals(1, content.getChildCount());
        GameActivity.hideUnitySplash();
        idle(1000);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void splashAdScreenShowsTheSplashAdAndFinishes() throws Exception {
        GameActivity main = launch().get();
        idle(2000);
        Intent intent = shadowOf(main).getNextStartedActivity();

        // Builds the splash screen from the intent the main activity started. It adds one view,
        // shows the splash ad once and is already finishing after setup.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertEquals(1, logged("HNSplashMgr.showSplash 1000005704"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void everyLifecycleCallReachesTheSdk() throws Exception {
        ActivityController<GameActivity> controller = launch();
        // Drives the activity through each lifecycle step, a new intent and a configuration
        // change. The two result callbacks are called directly on the activity.
        controller.pause().stop().restart().start().resume()
                .newIntent(new Intent()).configurationChange(new Configuration());
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();

        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult",
                "onDestroy"}) {
            // Some steps run more than once, so each call only has to appear at least once.
            assertTrue(call, logged("HNCUnionSDK." + call) > 0);
        }
    }

    @Test
    public void resumeOpensTheSplashAdOnlyThirtySecondsAfterTheLastSplash() throws Exception {
        ActivityController<GameActivity> controller = launch();
        // The first splash screen opens at 2 s, and popping it clears the queue.
        idle(2000);
        startedActivity(controller.get());

        idle(27_000);
        // At 29 s, only 27 s after that splash, a pause and resume opens nothing.
        controller.pause().resume();
        assertNull(startedActivity(controller.get()));
        idle(3_000);
        // At 32 s, 30 s after the splash, a resume with no pause before it still opens nothing.
        // Only the following pause and resume opens the splash screen again.
        controller.resume();
        assertNull(startedActivity(controller.get()));
        controller.pause().resume();
        assertEquals(GameSplashActivity.class.getName(), startedActivity(controller.get()));
    }

    @Test
    public void backWithAdsOnFinishesAndExits() throws Exception {
        GameActivity activity = launch().get();

        // With ads on, Back quits the SDK, finishes the activity and exits with status 0.
        Integer status = exitStatusOf(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Integer.valueOf(0), status);
        assertEquals(1, logged("HNCUnionSDK.quit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAdsOffShowsRewardedVideoTwoFirstAndOtherKeysGoToUnity() throws Exception {
        // AD_10 at 0 turns ads off, and the 2 s wait loads the rewarded videos.
        GameActivity activity = launch("AD_10", "0", "AD_9", "100").get();
        idle(2000);

        // Keys other than Back return false and are passed on to the UnityPlayer.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, logged("UnityPlayer.injectEvent"));
        assertFalse(activity.isFinishing());

        // With ads off, Back shows the second rewarded video, whose dismiss line appears once, and
        // then finishes and exits with status 0.
        Integer status = exitStatusOf(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Integer.valueOf(0), status);
        assertEquals(1, logged("rewardVideo_2 onAdDismissed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getPackNameGivesTheAppsPackage() throws Exception {
        // getPackName is expected to return the application's package.
        launch();
        assertEquals("com.pb.shcywx3d", GameActivity.getPackName());
    }
}
