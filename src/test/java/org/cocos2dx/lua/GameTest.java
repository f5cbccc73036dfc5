package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as Android does and reads what reaches Lua and the SDKs' logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<AppActivity> controller;

    protected AppActivity start(String country) {
        Locale.setDefault(new Locale("en", country));
        controller = Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper, on the wall clock, until the condition holds (work comes from other threads too). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Makes the call as Lua does, on the game's thread rather than the UI thread. */
    protected static String onGameThread(Supplier<String> call) throws InterruptedException {
        String[] answer = new String[1];
        Thread thread = new Thread(() -> answer[0] = call.get());
        thread.start();
        thread.join();
        return answer[0];
    }

    /** AdMob starts on a wall-clock Timer, 20 s after consent. */
    protected static void awaitAdMob() {
        await(AppActivity::isCanRequesetAd);
    }

    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What the Lua scripts received through the bridge. */
    protected static List<String> lua() {
        return log("Cocos2dxLuaJavaBridge");
    }
}
