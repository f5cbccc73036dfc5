/*
 * Checks what AppActivity's static calls report about the device, how locales map to language
 * codes, that the back key reaches Lua and touches reach SafeDK, and that analytics, revenue and
 * crash calls reach Firebase. Results come from return values or from the Robolectric log tags
 * that GameTest reads, after idle has run the posted work. Every test but the language one starts
 * the activity through GameTest.start; that one only sets the default locale inside its loop.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Locale;

import org.junit.Test;

public class DeviceAndInputTest extends GameTest {
    @Test
    public void deviceQueriesAnswerFromTheDevice() {
        AppActivity activity = start("GB");

        assertEquals("0", AppActivity.getNotchInScreen());
        assertEquals("GB", AppActivity.getCountryStr());
        assertEquals("35", AppActivity.getAndroidSdkInt());
        assertEquals("1", AppActivity.getIsConnectedNet());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports a connected network unless told otherwise, so clearing the shadow's
        // active network is what turns the answer from "1" to "0".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("0", AppActivity.getIsConnectedNet());
    }

    @Test
    public void getLanguageMapsEachLanguageToItsCode() {
        // Each row is language, country and expected code. pt gives 15 for BR but 7 for PT, so the
        // country counts as well as the language, and fr expects "0".
        String[][] codes = {{"zh", "CN", "1"}, {"in", "ID", "11"}, {"ms", "MY", "12"}, {"vi", "VN", "13"},
                {"th", "TH", "14"}, {"pt", "BR", "15"}, {"pt", "PT", "7"}, {"fr", "FR", "0"}};
        for (String[] code : codes) {
            Locale.setDefault(new Locale(code[0], code[1]));
            // The message names the locale, so a failure shows which row broke.
            assertEquals(code[0] + "_" + code[1], code[2], AppActivity.getLanguage());
        }
    }

    @Test
    public void backKeyGoesToLuaAndTouchesToSafeDk() {
        AppActivity activity = start("US");

        // Back must come back false here. Its effect shows only after idle, as a Lua call in the
        // bridge log.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10). idle runs what the handlers posted before either log
        // is read.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();

        assertTrue(lua().contains("callLuaGlobalFunctionWithString g_NativeGlobalFunc ok"));
        assertTrue(log("SafeDK").contains("activityOnTouch org.coco2dx 0"));
    }

    @Test
    public void analyticsRevenueAndCrashReportsReachFirebase() {
        start("US");

        // The third argument must appear as score=1200 among the logged events.
        AppActivity.analytics("LevelEnd", "3", "1200", "1", "2026-12-16");
        AppActivity.onRenvenueSend("0.25");
        AppActivity.crashlytics("first", "second");

        String events = String.join("\n", log("FirebaseAnalytics"));
        assertTrue(events, events.contains("LevelEnd") && events.contains("score=1200"));
        assertTrue(events, events.contains("Total_Ads_Revenue_001") && events.contains("value=0.25") && events.contains("currency=USD"));
        assertTrue(String.join("\n", log("FirebaseCrashlytics")).contains("first"));
    }
}
