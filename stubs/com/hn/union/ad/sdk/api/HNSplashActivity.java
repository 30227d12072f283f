/*
 * Stand-in for the ad SDK's splash screen base class (not to be had here): a plain Activity.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;

public class HNSplashActivity extends Activity {
}
