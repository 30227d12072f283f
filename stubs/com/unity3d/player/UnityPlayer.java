/*
 * Stand-in for the Unity engine's player view (Unity can't run here): an empty FrameLayout that
 * takes the input events the activity hands it.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i("UnityPlayer", "UnityPlayer.injectEvent " + event);
        if (event instanceof KeyEvent) {
            return dispatchKeyEvent((KeyEvent) event);
        }
        return event instanceof MotionEvent && dispatchTouchEvent((MotionEvent) event);
    }
}
