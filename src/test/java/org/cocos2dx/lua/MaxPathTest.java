/*
 * Drives the Russia path, where ads come from AppLovin MAX, through its delayed start, banner
 * placement, two interstitial slots and rewarded video. Time on the main looper is advanced with
 * idleFor, so the 30 s delay runs without real waiting. AppLovinSdk.noFill is a static switch that
 * makes loads fail, so every test that sets it clears it again. Ad states and results are read as
 * the strings AppActivity gives Lua, such as "1@@3".
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;

import java.time.Duration;

import org.cocos2dx.lua.ads.AdsBanner;
import org.cocos2dx.lua.ads.AdsInterstitial;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The RU path over AppLovin MAX. MAX's start is static, so the test of its 30 s delay runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MaxPathTest extends GameTest {
    /**
     * Moves the main looper's clock forward by the given seconds and runs everything posted in
     * that span.
     */
    private static void runFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * 31 s puts the clock past MAX's 30 s start, so each test that calls this begins with MAX
     * initialised.
     */
    private void startMax() {
        start("RU");
        runFor(31);
    }

    @Test
    public void a_maxStartsThirtySecondsAfterStartUp() {
        start("RU");
        assertTrue(AppActivity.m_isRussia);
        assertEquals("0", AppActivity.isPrivacyOptionsRequired());
        // At 29 s MAX must not have started and no interstitial result is set ("0@@0"). The next 2
        // s cross the 30 s mark.
        runFor(29);
        assertFalse(AdManage.getInstance().getIsInitMaxAd());
        assertEquals("0@@0", AppActivity.getShowAdChayeResult());

        runFor(2);
        assertTrue(AdManage.getInstance().getIsInitMaxAd());
        assertEquals("1", AppActivity.isLoadBannerAd());
        assertEquals("3", AppActivity.hadRewardedVideoAd());
    }

    @Test
    public void bannerTakesEachPosition() throws InterruptedException {
        startMax();
        int screenWidth = AdsBanner.screenWidth;
        // Each row is position, expected gravity and expected left margin. The -left positions
        // shift the banner by half the screen width, so a width of 1080 gives a margin of -540.
        Object[][] positions = {{"top", Gravity.TOP, 0}, {"top-left", Gravity.TOP, -screenWidth / 2},
                {"bottom", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0}, {"bottom-left", Gravity.BOTTOM, -screenWidth / 2}};
        for (Object[] position : positions) {
            AdManage.showBannerAd((String) position[0]);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) AdsBanner.mAdView.getLayoutParams();
            assertEquals((String) position[0], position[1], params.gravity);
            assertEquals((String) position[0], position[2], params.leftMargin);
        }
        assertEquals("1", AppActivity.isBannerAdShow());
        assertTrue(AppActivity.getBannerAdSize().endsWith("@@50"));

        AppActivity.hideBannerAd();
        assertEquals("0", AppActivity.isBannerAdShow());
        // Called off the UI thread, as Lua does. The call answers "1" at once, but the banner is
        // checked as shown only after idle lets the main looper run.
        assertEquals("1", onGameThread(AppActivity::showBannerAdCheck));
        idle();
        assertEquals("1", AppActivity.isBannerAdShow());
    }

    @Test
    public void interstitialsShowFromTwoSlotsAndRetryAfterNoFill() {
        startMax();
        AppActivity.loadInterstitialAdByType(1);
        idle();
        assertEquals("3", AppActivity.hadChayeVideoAd1());
        assertEquals("4", AppActivity.hadChayeVideoAd2());

        AppActivity.InterstitialAdShow(3);
        idle();
        assertEquals("1@@3", AppActivity.getShowAdChayeResult());
        AppActivity.setShowAdChayeResult();
        assertEquals("0@@0", AppActivity.getShowAdChayeResult());
        // Slot 2 holds no ad: its show fails, and slot 1's ad is not shown in its place.
        AppActivity.InterstitialAdShow(2);
        idle();
        assertEquals("1@@2", AppActivity.getShowAdChayeResult());

        // With noFill set, the load of slot 2 reports "3" at once. Once noFill is cleared, a 2 s
        // run lets its retry bring the field to "2", with hadChayeVideoAd2 then answering "3".
        AppLovinSdk.noFill = true;
        AppActivity.loadInterstitialAdByType(2);
        idle();
        assertEquals("3", AdsInterstitial.videoAdChayeLoad2);
        AppLovinSdk.noFill = false;
        runFor(2);
        assertEquals("2", AdsInterstitial.videoAdChayeLoad2);
        assertEquals("3", AppActivity.hadChayeVideoAd2());
    }

    @Test
    public void rewardedVideoRewardsOrFails() {
        startMax();
        assertEquals("3", AppActivity.hadRewardedVideoAd());

        // Right after the call, before the looper runs, the result reads "0@@1". One idle brings
        // "1@@3", and a second leaves hadRewardedVideoAd at "3" again.
        AppActivity.showRewardedVideo();
        assertEquals("0@@1", AppActivity.videoResult());
        idle();
        assertEquals("1@@3", AppActivity.videoResult());
        idle();
        assertEquals("3", AppActivity.hadRewardedVideoAd());

        // Asked to load, it loads and shows nothing.
        AppActivity.setVideoResult();
        AppActivity.loadRewardedVideoAdNew();
        idle();
        assertEquals("0@@0", AppActivity.videoResult());

        // With noFill, the first show leaves hadRewardedVideoAd at "4" and the second ends with
        // "1@@2". noFill is cleared before the assertion because the flag is static and shared by
        // later tests.
        AppLovinSdk.noFill = true;
        AppActivity.showRewardedVideo();
        idle();
        assertEquals("4", AppActivity.hadRewardedVideoAd());
        AppActivity.showRewardedVideo();
        idle();
        AppLovinSdk.noFill = false;
        assertEquals("1@@2", AppActivity.videoResult());
    }
}
