package com.game.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLog;

import pellevan.bridge.unity.SayKitBridge;
import pellevan.bridge.unity.SayKitBridgeCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared by the app's tests. Each test runs in a sandbox of its own, as a new app process would
 * (the app keeps its state in static fields); it starts the manifest's launcher activity with the
 * given remote switches, moves the main looper's clock, which the app's clock follows, and reads
 * what the app and the SDK stand-in logged.
 */
@RunWith(AppHarness.NewProcessRunner.class)
public abstract class AppHarness {

    public static class NewProcessRunner extends RobolectricTestRunner {
        public NewProcessRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // A configuration of its own per test gives each test a class loader of its own.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass(method.getDeclaringClass().getName() + "$" + method.getName())
                    .build();
        }
    }

    @After
    public void dropSwitches() {
        System.clearProperty("hn.custom.data");
    }

    /** The remote config JSON that switches on the given switches (id, value, id, value...). */
    protected static String switches(String... switches) {
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < switches.length; i += 2) {
            events.append(i == 0 ? "" : ",").append("{\"eventId\":\"").append(switches[i])
                    .append("\",\"eventSwitch\":true,\"eventValue\":\"").append(switches[i + 1]).append("\"}");
        }
        return "{\"customEvents\":[" + events + "]}";
    }

    /** Serves the switches (id, value, id, value...) as the remote config, then launches. */
    protected static ActivityController<GameActivity> launch(String... switches) throws IOException {
        File file = File.createTempFile("switches", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), switches(switches).getBytes(UTF_8));
        System.setProperty("hn.custom.data", file.getPath());
        return start();
    }

    /** Starts the launcher activity as the host does, with whatever remote config is served. */
    protected static ActivityController<GameActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** How many log lines contain the text. */
    protected static int logged(String text) {
        return (int) ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    /** The last log line that contains the text, or null. */
    protected static String last(String text) {
        return ShadowLog.getLogs().stream().map(log -> log.msg).filter(msg -> msg.contains(text))
                .reduce((first, second) -> second).orElse(null);
    }

    /** Sets a bridge callback, as the game does, that records each call as "name[args]". */
    public static List<String> bridgeCalls() {
        List<String> calls = new ArrayList<>();
        SayKitBridge.setCallback((SayKitBridgeCallback) Proxy.newProxyInstance(
                SayKitBridgeCallback.class.getClassLoader(), new Class<?>[] {SayKitBridgeCallback.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)))));
        return calls;
    }

    /** Runs the action with System.exit trapped: the status it exited with, or null. */
    protected static Integer exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            action.run();
            return null;
        } catch (SecurityException exit) {
            return Integer.valueOf(exit.getMessage().substring(ExitTrap.EXIT.length()));
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** Allows everything but System.exit; left uninstrumented so that its checks run no sandbox code. */
    @DoNotInstrument
    private static class ExitTrap extends SecurityManager {
        static final String EXIT = "System.exit ";

        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException(EXIT + status);
        }
    }
}
