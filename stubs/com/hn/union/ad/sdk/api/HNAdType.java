/*
 * Stand-in for the ad SDK (not to be had here): the ad types that AdManager creates.
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
