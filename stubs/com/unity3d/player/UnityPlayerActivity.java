/*
 * Stand-in for the Unity engine's activity (Unity can't run here): makes the player view and sets
 * it as the content.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("UnityPlayerActivity", "UnityPlayerActivity.onCreate");
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
