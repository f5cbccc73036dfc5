/*
 * Drives AppActivity through the AdMob path after start. It covers consent and the start-up calls
 * to Lua and the other SDKs, the privacy options, the banner, the interstitial slots and the
 * rewarded video. Results are read the way Lua reads them, through AppActivity's string getters,
 * and checked against recorded Lua calls and SDK log lines. AppActivity's state is static and
 * carries over between tests, so static switches such as consentObtained, noFill and
 * closedBeforeReward are set back right after the calls they affect.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The AdMob path. AdMob's start is static, so the tests of its 20 s delay run first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdMobTest extends GameTest {
    @Test
    public void a_consentNotObtainedStartsNoAdsAndTellsTheNetworks() {
        ConsentInformation.consentObtained = false;
        // Registers 5 as the start-up callback handle; even with consent refused, Lua still gets
        // "1" on it.
        AppActivity.setStartZTCallFunc(5);
        start("US");
        await(() -> lua().contains("callLuaFunctionWithString 5 1"));
        // Restored before the assertions, so a failing assertion does not leave later tests
        // without consent.
        ConsentInformation.consentObtained = true;

        // With consent refused, AppLovin is told false, and no network is ever told that consent
        // is true.
        assertTrue(log("AppLovinPrivacySettings").contains("setHasUserConsent false"));
        assertFalse(log("AppLovinPrivacySettings").contains("setHasUserConsent true"));
        assertFalse(log("VunglePrivacySettings").contains("setGDPRStatus true"));
        assertFalse(log("UnityAdsMetaData").contains("commit {gdpr.consent=true}"));
        // Not even after AdMob's 20 s delay.
        long end = System.currentTimeMillis() + 21000;
        await(() -> System.currentTimeMillis() > end);
        assertFalse(AppActivity.isCanRequesetAd());
    }

    @Test
    public void a_startUpReachesConsentFirebaseRemoteConfigAndBilling() {
        AppActivity.setStartZTCallFunc(5);
        long started = System.currentTimeMillis();
        AppActivity activity = start("US");

        await(() -> lua().contains("callLuaFunctionWithString 5 1"));
        assertTrue(lua().contains("callLuaGlobalFunctionWithString g_NativeGlobalGetRemoteConfig {\"BoosterBuy\":1,\"AIDifficulty\":2}"));
        assertTrue(log("FirebaseCrashlytics").contains("setCrashlyticsCollectionEnabled true"));
        assertTrue(log("AppsFlyer").contains("start YOUR_APPSFLYER_DEV_KEY puzzle.number.bubbleshooter"));
        assertTrue(log("VunglePrivacySettings").contains("setGDPRStatus true"));
        assertTrue(log("AppLovinPrivacySettings").contains("setHasUserConsent true"));
        assertEquals(activity, GooglePayManager.instance);
        assertEquals("ca-app-pub-0000000000000000/0000000001", AppActivity.AD_BANNER_UNIT_ID);
        // Ads cannot be requested yet here, and the elapsed-time check below shows that the AdMob
        // start came no sooner than 20 s after start.
        assertFalse(AppActivity.isCanRequesetAd());

        awaitAdMob();
        assertTrue(System.currentTimeMillis() - started >= 20000);
    }

    @Test
    public void consentOptions() {
        start("US");
        // Waits for the consent flow to settle, after which the getter follows
        // privacyOptionsRequired at once, as the next two lines show.
        await(() -> AppActivity.isPrivacyOptionsRequired().equals("0"));

        ConsentInformation.privacyOptionsRequired = true;
        assertEquals("1", AppActivity.isPrivacyOptionsRequired());
        ConsentInformation.privacyOptionsRequired = false;
        // With no options required, opening the privacy options must still run through the looper
        // without throwing.
        AppActivity.showPrivacyOp();
        idle();
    }

    @Test
    public void bannerLoadsHiddenShowsOnRequestAndGoesWithTheAds() throws InterruptedException {
        AppActivity activity = start("US");
        awaitAdMob();

        AppActivity.loadBannerAd1();
        idle();
        // The banner loads hidden, with load state "1" and shown "0", and its paid event reaches
        // both Firebase and Lua as revenue 0.001.
        assertEquals("1", AppActivity.isLoadBannerAd());
        assertEquals("0", AppActivity.isBannerAdShow());
        assertTrue(AppActivity.getBannerAdSize().endsWith("@@50"));
        assertTrue(log("FirebaseAnalytics").contains("Ad_Impression_Revenue Bundle[{value=0.001, currency=USD, content_type=Banner}]"));
        assertTrue(lua().contains("callLuaGlobalFunctionWithString g_NativeGlobalGetAdRevenue 0.001"));

        AppActivity.showBannerAd();
        assertEquals("1", AppActivity.isBannerAdShow());
        AppActivity.hideBannerAd();
        assertEquals("0", AppActivity.isBannerAdShow());
        // showBannerAdCheck runs on the game thread and answers "1" at once, but the banner only
        // shows after the main looper runs.
        assertEquals("1", onGameThread(AppActivity::showBannerAdCheck));
        idle();
        assertEquals("1", AppActivity.isBannerAdShow());
        // The click is logged to Firebase Analytics under an event containing DailyChllgBottomAd.
        AppActivity.mAdView.performClick();
        idle();
        assertTrue(String.join("\n", log("FirebaseAnalytics")).contains("DailyChllgBottomAd"));

        // A request already sent ("4") blocks another until the listener answers.
        AppActivity.bannerIsLoadSuccess = "4";
        AppActivity.loadBannerAd1();
        idle();
        assertEquals("4", AppActivity.isLoadBannerAd());

        // Turning ads off removes both the banner view and its layout.
        AppActivity.isHasAd(0);
        assertNull(AppActivity.bannerLayout);
        assertNull(AppActivity.mAdView);

        // Shown from the start when Lua allowed it first.
        AppActivity.isHasAd(1);
        AppActivity.isCanShowBanner(1);
        activity.loadBannerAd();
        idle();
        assertEquals("1", AppActivity.isBannerAdShow());
        // Destroying the activity clears mAdView, so the banner does not outlive it.
        controller.pause().stop().destroy();
        assertNull(AppActivity.mAdView);
    }

    @Test
    public void interstitialSlotsLoadShowAndReport() {
        start("US");
        awaitAdMob();

        AppActivity.loadInterstitialAdByType(1);
        AppActivity.loadInterstitialAdByType(2);
        AppActivity.loadInterstitialAd(3);
        AppActivity.loadInterstitialAdByType(4);
        idle();
        // A loaded slot reports "3", whether it was loaded by type or through loadInterstitialAd.
        assertEquals("3", AppActivity.hadChayeVideoAd1());
        assertEquals("3", AppActivity.hadChayeVideoAd2());
        assertEquals("3", AppActivity.hadChayeVideoAd3());

        AppActivity.InterstitialAdShow(2);
        // The show is posted, so just after the call the result is still "0@@0"; after idle it
        // reads "1@@3", and slot 2 reads "4" because its ad is used up.
        assertEquals("0@@0", AppActivity.getShowAdChayeResult());
        idle();
        assertEquals("1@@3", AppActivity.getShowAdChayeResult());
        assertEquals("4", AppActivity.hadChayeVideoAd2());
        assertTrue(log("FirebaseAnalytics").contains("Ad_Impression_Revenue Bundle[{value=0.001, currency=USD, content_type=Interstitial}]"));
        AppActivity.setShowAdChayeResult();
        assertEquals("0@@0", AppActivity.getShowAdChayeResult());

        AppActivity.InterstitialAdShow(2);
        idle();
        // Showing the emptied slot again ends at once as "1@@2".
        assertEquals("1@@2", AppActivity.getShowAdChayeResult());

        MobileAds.noFill = true;
        AppActivity.loadInterstitialAd(2);
        idle();
        MobileAds.noFill = false;
        // With noFill on, slot 2's load fails: its load state becomes "3" and the slot stays
        // empty.
        assertEquals("3", AppActivity.videoAdChayeLoad2);
        assertEquals("4", AppActivity.hadChayeVideoAd2());

        // Without ads nothing is shown, and the pending show is dropped.
        AppActivity.setShowAdChayeResult();
        AppActivity.isHasAd(0);
        AppActivity.InterstitialAdShow(1);
        idle();
        assertEquals("0@@0", AppActivity.getShowAdChayeResult());
        assertEquals("3", AppActivity.hadChayeVideoAd1());
        // The pending interstitial in mTempInterstitialAd is cleared too, while slot 1's loaded ad
        // is kept.
        assertNull(AppActivity.mTempInterstitialAd);
        AppActivity.isHasAd(1);
    }

    @Test
    public void rewardedVideoRewardsOrReportsWhy() {
        start("US");
        awaitAdMob();

        // No rewarded ad is ready at the first query; after the looper runs, one is.
        assertEquals("4", AppActivity.hadRewardedVideoAd());
        idle();
        assertEquals("3", AppActivity.hadRewardedVideoAd1());

        AppActivity.showRewardedVideo();
        // Right after the call the result is "0@@1", so a state of "1" marks a show in progress;
        // the final codes arrive after idle.
        assertEquals("0@@1", AppActivity.videoResult());
        idle();
        assertEquals("1@@3", AppActivity.videoResult());
        assertTrue(log("FirebaseAnalytics").contains("Ad_Impression_Revenue Bundle[{value=0.001, currency=USD, content_type=RewardVideo}]"));
        // A rewarded ad is ready again right after the show, so another load followed it.
        assertEquals("3", AppActivity.hadRewardedVideoAd());
        AppActivity.setVideoResult();
        assertEquals("0@@0", AppActivity.videoResult());

        // The next ad closes without granting the reward and reads "1@@4", the same code
        // AdsRewarded writes on the MAX path.
        RewardedAd.closedBeforeReward = true;
        AppActivity.showRewardedVideo();
        idle();
        RewardedAd.closedBeforeReward = false;
        assertEquals("1@@4", AppActivity.videoResult());

        // With noFill no ad loads, so the show that follows fails as "1@@2".
        MobileAds.noFill = true;
        AppActivity.loadRewardedVideoAdNew();
        idle();
        AppActivity.showRewardedVideo();
        idle();
        MobileAds.noFill = false;
        assertEquals("1@@2", AppActivity.videoResult());
    }
}
