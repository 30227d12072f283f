package com.game.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, with Robolectric as the device. It does the host's part and no more: Robolectric
 * creates GameApp from the manifest; this starts the manifest's launcher activity, runs the main
 * looper 40 s of clock forward and opens each activity that the app starts meanwhile, pausing the
 * screen beneath it as a device would. It never presses Back (the app's exit calls System.exit).
 * Run: mvn -q test -Dtest=Launcher -Dhn.custom.data=stubs/sample-switches.json
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @BeforeClass
    public static void logToStdout() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> main = open(launch);
        for (int second = 0; second < 40; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null) {
                main.pause();
                ActivityController<? extends Activity> shown = open(next);
                System.out.println("Launcher: " + next.getComponent().getClassName()
                        + (shown.get().isFinishing() ? " opened and finished" : " open"));
                shown.pause().stop().destroy();
                main.resume();
            }
        }
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launcher: opening " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
