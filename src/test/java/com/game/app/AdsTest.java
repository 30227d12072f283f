/*
 * Drives the game's ad entry points through AdsManager, AdInterface and SayKitBridge after a
 * launch with switches that each test picks. Outcomes are read from the lines the ad layer logs
 * and from the bridge callback calls that bridgeCalls records. Timing rules are checked by moving
 * the main looper's clock with idle. Each test runs in a fresh sandbox, so the static ad state
 * starts over.
 */
package com.game.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.game.ad.AdInterface;
import com.game.ad.sdk.CustomEvents;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pellevan.bridge.unity.SayKitBridge;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The game's ad calls, made after a launch with the given remote switches. */
public class AdsTest extends AppHarness {

    @Test
    public void rewardedVideoReportsTheRewardToTheBridgeCallback() throws Exception {
        launch();
        // Rewarded videos load only after 2 s of clock, so this wait makes the video ready before
        // it is shown.
        idle(2000);
        List<String> calls = bridgeCalls();

        // HNAd.showAd calls onAdReward before onAdDismissed for a rewarded video, so the bridge is
        // expected to hear true exactly once.
        assertTrue(SayKitBridge.showRewarded("level"));
        assertEquals(1, logged("showAd 1000005706 REWARDVIDEO"));
        assertEquals(Collections.singletonList("onRewardedClosed[true]"), calls);
    }

    @Test
    public void rewardedVideoNotLoadedReportsFalseAndRepeatsWithinThreeSecondsSendNothing() throws Exception {
        launch();
        List<String> calls = bridgeCalls();

        // No 2 s wait has passed, so the video is not loaded yet, and the bridge hears false at
        // once.
        AdsManager.showRewardedVideo();
        assertEquals(Collections.singletonList("onRewardedClosed[false]"), calls);
        idle(2000);
        // At 2000 ms this call is still inside 3 s of the first, so nothing reaches the bridge.
        AdsManager.showRewardedVideo();
        assertEquals(1, calls.size());
        idle(1001);
        // At 3001 ms the window has passed, and the video loaded at 2 s reports true.
        AdsManager.showRewardedVideo();
        assertEquals(Arrays.asList("onRewardedClosed[false]", "onRewardedClosed[true]"), calls);
    }

    @Test
    public void interstitialPositionsShowTheirSlots() throws Exception {
        // AD_1 and AD_2 at 100 with AD_6 at 0 enable these positions without a wait between them.
        // Position 2, 1-1 and 3-3 each log one show of a different interstitial id.
        launch("AD_1", "100", "AD_2", "100", "AD_6", "0");

        AdsManager.showInterstitial(2);
        AdInterface.ShowInterstitial("1-1");
        AdInterface.ShowInterstitial("3-3");
        assertEquals(1, logged("showAd 1000005712 INTERSTITIAL"));
        assertEquals(1, logged("showAd 1000005707 INTERSTITIAL"));
        assertEquals(1, logged("showAd 1000005713 INTERSTITIAL"));
    }

    @Test
    public void adsOffBlockEveryPositionAndTheBannerButNotTheRewardedVideo() throws Exception {
        // AD_10 at 0 is expected to block every position and the banner, even though the other
        // switches would allow them.
        GameActivity activity = launch("AD_10", "0", "AD_0", "100", "AD_1", "100", "AD_2", "100", "AD_6", "0").get();
        idle(2000);
        // Pops the splash screen intent started at launch, so that any activity a later call
        // starts would be caught.
        shadowOf(activity).getNextStartedActivity();

        for (String pos : new String[] {"1", "1-1", "2", "3-3", "3-2"}) {
            AdInterface.ShowInterstitial(pos);
        }
        AdsManager.showBanner(1);
        AdsManager.showRewardedVideo();
        // The three counts are summed, so any interstitial, full-screen video or banner show fails
        // the test.
        assertEquals(0, logged("INTERSTITIAL") + logged("showAd 1000005701") + logged("BANNER true"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only the rewarded video still shows.
        assertEquals(1, logged("showAd 1000005706 REWARDVIDEO"));
    }

    @Test
    public void slotsTwoAndThreeWaitTheCoolDownAfterAnInterstitialOrVideoButSlotOneDoesNot() throws Exception {
        // AD_6 at 10 gives a 10 s wait. Position 2 is refused right after 1-1 shows, but 1-1 is
        // not held back by such a wait.
        launch("AD_1", "100", "AD_2", "100", "AD_6", "10");
        AdInterface.ShowInterstitial("1-1");
        AdInterface.ShowInterstitial("2");
        assertEquals(1, logged("showAd 1000005707"));
        assertEquals(0, logged("showAd 1000005712"));

        // After 10 s position 2 shows, and 1-1 shows again straight after it, for its second show.
        idle(10_000);
        AdInterface.ShowInterstitial("2");
        AdInterface.ShowInterstitial("1-1");
        assertEquals(1, logged("showAd 1000005712"));
        assertEquals(2, logged("showAd 1000005707"));

        idle(10_000);
        // A rewarded video also starts the wait, so 3-3 is refused until another 10 s have passed.
        AdsManager.showRewardedVideo();
        AdInterface.ShowInterstitial("3-3");
        assertEquals(0, logged("showAd 1000005713"));
        idle(10_000);
        AdInterface.ShowInterstitial("3-3");
        assertEquals(1, logged("showAd 1000005713"));
    }

    @Test
    public void positionOneFallsToOneOneWhichAdOneZeroTurnsOff() throws Exception {
        // With AD_0 and AD_1 at 0, neither position 1 nor 1-1 shows anything.
        launch("AD_0", "0", "AD_1", "0");
        AdInterface.ShowInterstitial("1");
        AdInterface.ShowInterstitial("1-1");
        assertEquals(0, logged("INTERSTITIAL"));

        // Reinitialising the switches takes effect at once. Position 1 then shows the 1-1
        // interstitial id and not the full-screen video id.
        CustomEvents.initCustomEvents(switches("AD_0", "0", "AD_1", "100"));
        AdInterface.ShowInterstitial("1");
        assertEquals(1, logged("showAd 1000005707 INTERSTITIAL"));
        assertEquals(0, logged("showAd 1000005701"));
    }

    @Test
    public void fullScreenVideoShowsWhenReadyElseLoadsWaitsThreeSecondsAndReloads() throws Exception {
        launch("AD_0", "100");
        AdInterface.ShowInterstitial("1");
        // The full-screen video is not ready at launch, so position 1 only asks for a load.
        assertEquals(0, logged("showAd 1000005701"));
        assertEquals(1, logged("loadAd 1000005701"));

        idle(2000);
        // At 2 s the call is still inside the 3 s wait that the load started, so nothing shows.
        AdInterface.ShowInterstitial("1");
        assertEquals(0, logged("showAd 1000005701"));
        idle(1001);
        // At 3001 ms the video shows as FULLVIDEO and not as an interstitial. The last logged
        // fullVideo line is expected to be its ready notice.
        AdInterface.ShowInterstitial("1");
        assertEquals(1, logged("showAd 1000005701 FULLVIDEO"));
        assertEquals(0, logged("INTERSTITIAL"));
        assertEquals("fullVideo onAdReady", last("fullVideo"));
    }

    @Test
    public void bannerFollowsShowAndHide() throws Exception {
        launch();
        AdsManager.showBanner(1);
        // The banner's last setVisibility line ends with the flag it was given.
        assertTrue(last("BANNER").endsWith("true"));
        AdsManager.hideBanner();
        assertTrue(last("BANNER").endsWith("false"));
    }

    @Test
    public void nativeAdHidesTheBannerAndHidingItBringsTheBannerBack() throws Exception {
        // AD_7 at 100 enables the native ad. Showing it hides the banner, and hiding it turns off
        // both feed views and shows the banner again.
        launch("AD_7", "100");
        AdsManager.showBanner(1);

        AdsManager.showNative();
        assertTrue(last("BANNER").endsWith("false"));
        assertEquals("设置feed广告Visibility：true", last("设置feed广告"));
        AdsManager.hideNative();
        assertEquals("设置feed广告Visibility：false", last("设置feed广告"));
        assertEquals("设置feed2广告Visibility：false", last("设置feed2广告"));
        assertTrue(last("BANNER").endsWith("true"));
    }

    @Test
    public void iconAdRollsEveryTwentySecondsOnceStartedAndHides() throws Exception {
        // AD_9 at 100 enables the icon ad. Once started, it first shows at 20 s of clock, not at
        // 19.999 s, and then again every 20 s.
        launch("AD_9", "100");
        AdInterface.autoIconAd();
        idle(19_999);
        assertEquals(0, logged("1000003152 FEED true"));
        idle(1);
        assertEquals(1, logged("1000003152 FEED true"));
        idle(20_000);
        assertEquals(2, logged("1000003152 FEED true"));

        // Hiding leaves the icon id's last visibility line at false.
        AdInterface.hideIngameIconAd();
        assertTrue(last("1000003152 FEED").endsWith("false"));
    }

    @Test
    public void notEnoughDiamondsShowsAToast() throws Exception {
        launch();
        // showNoZS is expected to raise a toast with this fixed text.
        AdsManager.showNoZS();
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
    }
}
