package com.game.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.game.ad.sdk.GameSplashActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

public class LaunchTest extends AppHarness {

    @Test
    public void launchShowsTheUnitySplashOverThePlayerThenOpensTheSplashAdScreen() throws Exception {
        GameActivity activity = launch().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(1) instanceof RelativeLayout);
        assertEquals(1, logged("HNCUnionSDK.onMainActivityCreate"));

        idle(1900);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        idle(100);
        assertEquals(GameSplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
