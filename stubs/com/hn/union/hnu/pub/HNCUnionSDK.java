/*
 * Stand-in for the ad / sign-in / remote config SDK's entry point (not to be had here). The
 * lifecycle hand-offs only log; login signs in at once; quit answers as if the player confirmed;
 * requestCustomData is the remote switch server: it answers with the text of the JSON file that the
 * system property hn.custom.data names, and fails when the property is unset or the file can't be
 * read.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";

    public static void attachBaseContext(Application application) {
        Log.i(TAG, "HNCUnionSDK.attachBaseContext");
    }

    public static void onApplicationCreate(Application application) {
        Log.i(TAG, "HNCUnionSDK.onApplicationCreate");
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "HNCUnionSDK.onMainActivityCreate");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "HNCUnionSDK.onRestart");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "HNCUnionSDK.onStart");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "HNCUnionSDK.onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "HNCUnionSDK.onResume");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "HNCUnionSDK.onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "HNCUnionSDK.onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "HNCUnionSDK.onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "HNCUnionSDK.onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "HNCUnionSDK.onActivityResult");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "HNCUnionSDK.onRequestPermissionsResult");
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        Log.i(TAG, "HNCUnionSDK.login");
        listener.onSuccess(new UserInfo());
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        Log.i(TAG, "HNCUnionSDK.quit");
        listener.onQuit();
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String path = System.getProperty("hn.custom.data");
        Log.i(TAG, "HNCUnionSDK.requestCustomData " + path);
        if (path == null) {
            listener.onFail("system property hn.custom.data is not set");
            return;
        }
        String json;
        try {
            json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            listener.onFail("can't read " + path + ": " + e);
            return;
        }
        listener.onSuccess(json);
    }
}
