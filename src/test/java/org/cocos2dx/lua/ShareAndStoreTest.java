/*
 * Checks the calls that leave the game: sharing text through Facebook's app or the system chooser,
 * the Play review flow behind Share, and the store pages opened by the more-games calls. Whether
 * Facebook is present is set by installing a package in Robolectric's package manager before the
 * activity starts. Share results are fed back through ShadowActivity.receiveResult and read from
 * the Lua bridge log.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ShareAndStoreTest extends GameTest {
    @Test
    public void phoneShareGoesThroughFacebookWhenItIsInstalled() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // The package is installed before start so that getFBIsInstall sees it. Robolectric resets
        // packages between tests, so the chooser test gets "0".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        ShadowActivity activity = shadowOf(start("US"));
        assertEquals("1", AppActivity.getFBIsInstall());

        AppActivity.phoneShare("my score");
        ShadowActivity.IntentForResult share = activity.getNextStartedActivityForResult();
        assertEquals("com.facebook.katana", share.intent.getPackage());
        assertEquals("my score", share.intent.getStringExtra(Intent.EXTRA_TEXT));
        // RESULT_OK and then RESULT_CANCELED are fed back. The bridge log must hold both share
        // codes, "0" and "1", without this test fixing which result gives which.
        activity.receiveResult(share.intent, Activity.RESULT_OK, null);
        AppActivity.phoneShare("again");
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();

        assertTrue(lua().contains("callLuaGlobalFunctionWithString g_NativeGlobalShareFunc 0"));
        assertTrue(lua().contains("callLuaGlobalFunctionWithString g_NativeGlobalShareFunc 1"));
    }

    @Test
    public void phoneShareOpensTheSystemChooserWithoutFacebook() {
        ShadowActivity activity = shadowOf(start("US"));
        assertEquals("0", AppActivity.getFBIsInstall());

        AppActivity.phoneShare("my score");

        Intent chooser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Without Facebook, the text sent is a fixed message rather than the argument, and only
        // its start is checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Remember this classic"));
    }

    @Test
    public void shareRunsThePlayReviewFlow() {
        start("US");

        AppActivity.Share();
        idle();

        // The flow's completion shows only as this line in AppActivity's log, once idle has run
        // the listener.
        assertTrue(log(AppActivity.TAG).contains("launchGooglePlay is OnCompleteListener"));
    }

    @Test
    public void moreGamesOpenTheirStorePagesAndANullIntentIsIgnored() {
        ShadowActivity activity = shadowOf(start("US"));

        AppActivity.moreGame3();
        AppActivity.moreGame4();
        // A null intent must start nothing. After the two store pages the queue is empty, which
        // the assertNull below checks.
        AppActivity.safedk_Context_startActivity(AppActivity.mainActive, null);

        assertEquals("https://play.google.com/store/apps/details?id=com.example.sortgame",
                activity.getNextStartedActivity().getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzlegame",
                activity.getNextStartedActivity().getDataString());
        assertNull(activity.getNextStartedActivity());
    }
}
