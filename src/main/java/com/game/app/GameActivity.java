/*
 * Main game activity built on the Unity player activity. The static block loads the native
 * library. onCreate stores the static activity, lays a splash overlay over the content view, calls
 * adNative, hands creation to HNCUnionSDK and starts AdsManager. Each other lifecycle, result and
 * permission callback calls super and then forwards to HNCUnionSDK; pause, resume and destroy also
 * reach AdsManager. The back key goes to AdManager.exitGame, and other keys go to the Unity
 * player.
 */
package com.game.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.R;

import com.game.ad.sdk.AdManager;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity {
	
	static {
		// Runs once when the class loads, before any instance, so adNative can bind when onCreate
		// calls it.
		System.loadLibrary("ylyq");
	}

	static final int HANDLER_MSG_CALLJAVA = 1000;
	public static Activity mActivity;

	private static RelativeLayout mUnitySplashView;
	/**
	 * Guards against stacking a second overlay. Only hideUnitySplash clears it, when it removes
	 * the view.
	 */
	private static boolean isSplash = false;

	private static void showUnitySplash(Activity mainActivity) {
		if (isSplash) return;
		// The decor view comes from the static mActivity while inflation uses mainActivity, so
		// mActivity must be set first, as onCreate does.
		View decorView = mActivity.getWindow().getDecorView();
		FrameLayout rootView = decorView.findViewById(android.R.id.content);
		mUnitySplashView = (RelativeLayout) LayoutInflater.from(mainActivity)
						.inflate(R.layout.layout_unity_splash, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
										   FrameLayout.LayoutParams.MATCH_PARENT,
										   FrameLayout.LayoutParams.MATCH_PARENT);
		rootView.addView(mUnitySplashView, params);
		isSplash = true;
	}

	/**
	 * Hops to the UI thread, then removes the overlay 1000 ms later through a Handler made there.
	 * The null check makes repeat calls do nothing once the view is gone. Like getPackName, it
	 * needs mActivity from onCreate.
	 */
	public static void hideUnitySplash() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mUnitySplashView != null) {
							isSplash = false;
							ViewGroup parent = (ViewGroup) mUnitySplashView.getParent();
							parent.removeView(mUnitySplashView);
							mUnitySplashView = null;
						}
					}
				}, 1000);
			}
		});
	}

	public static String getPackName(){

		return mActivity.getPackageName();
	}


	private native void adNative(Activity mActivity);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// super.onCreate builds the player view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Must precede showUnitySplash, which reads this static field.
		mActivity = this;
		showUnitySplash(this);
		adNative(this);
		HNCUnionSDK.onMainActivityCreate(this);
		AdsManager.init(this);

	}


	@Override
	public void onRestart() {
		super.onRestart();
		Logger.log("onRestart");
		HNCUnionSDK.onRestart(this);
	}

	@Override
	public void onStart() {
		super.onStart();
        Logger.log("onStart");
        HNCUnionSDK.onStart(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log("onPause");
		HNCUnionSDK.onPause(this);
		AdsManager.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		HNCUnionSDK.onResume(this);
		Logger.log("onResume");
		AdsManager.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.log("onDestroy");
        HNCUnionSDK.onDestroy(this);
        // This removes the pending automatic interstitial so the loop stops posting after the
        // activity is gone.
        AdsManager.onDestroy();
    }

	@Override
	public void onStop() {
		super.onStop();
		HNCUnionSDK.onStop(this);
		Logger.log("onStop");
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HNCUnionSDK.onNewIntent(this, intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HNCUnionSDK.onConfigurationChanged(this, newConfig);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the default finish does not run and exit is
			// left to AdManager.exitGame.
			AdManager.exitGame(this);
			return true;
		} else {
			// Non-back keys go to the inherited Unity player, and its result tells Android whether
			// they were handled.
			return mUnityPlayer.injectEvent(event);
		}
	}

}
