/*
 * Holds the ad SDK app key and the ad placement ids as shared string constants. GameSplashActivity
 * reads the splash id; the others are plain values for any caller.
 */
package com.game.ad.sdk;

public class AdConstant {

    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    //开屏广告
    public static final String AD_SPLASH_ID = "1000005704";

    //激励视频
    public static final String AD_REWARDVIDEO_1 = "1000005706";
    public static final String AD_REWARDVIDEO_2 = "1000005714";

    //信息流
    public static final String AD_FEED_ID_1 = "1000005702";
    /**
     * Same value as AD_FEED_ID_1, so both feed slots request one placement.
     */
    public static final String AD_FEED_ID_2 = "1000005702";

    //全屏视频广告
    public static final String AD_FULLVIDEO_ID = "1000005701";

    //icon广告
    public static final String AD_ICON_FEED_ID= "1000003152";


    //插屏
    public static final String AD_INTERSTITIAL_ID_1 = "1000005707";

    public static final String AD_INTERSTITIAL_ID_2 = "1000005712";

    public static final String AD_INTERSTITIAL_ID_3 = "1000005713";

    //banner
    public static final String AD_BANNER_ID_1 = "1000005703";
    /**
     * Same value as AD_BANNER_ID_1, so both banner slots request one placement.
     */
    public static final String AD_BANNER_ID_2 = "1000005703";

}
