package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android, the host that starts AppActivity, and the log is printed.
 * The device's country comes from -Dcountry (RU takes the AppLovin MAX path). Run by the README's
 * start command only; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        Locale.setDefault(new Locale("en", System.getProperty("country", "US")));
        Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
        // AdMob starts on a wall-clock Timer 20 s after consent, MAX on the main looper 30 s after
        // onCreate: let both clocks run past them.
        for (int second = 0; second < 32; second++) {
            Thread.sleep(700);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
