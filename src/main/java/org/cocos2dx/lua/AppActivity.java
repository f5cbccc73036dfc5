/*
 * Hosts a Cocos2d-x Lua game on Android and bridges Lua to ads, consent, analytics, sharing and
 * billing through static methods that return short status strings such as "3"/"4" or
 * "flag@@state". onCreate stores the activity in several static fields, picks ad unit IDs, and
 * then takes one of two ad paths. When the locale's country is RU, ad calls are forwarded to
 * AdManage. Otherwise a background thread runs the UMP consent flow, which starts Mobile Ads
 * through a 20 second timer and then builds the bottom banner. Interstitial and rewarded ads load
 * into static fields whose string states Lua polls, SDK callbacks update those states, and results
 * meant for Lua are posted to the GL thread through Cocos2dxLuaJavaBridge. Paid-event revenue from
 * each ad kind goes to Firebase Analytics and back to Lua.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.Tools.MyTools;
import org.jetbrains.annotations.NotNull;

/**
 * Single activity whose static state is shared by every bridge method; most statics are valid only
 * after onCreate has run on the task-root instance, and methods that post to mActivity or the GL
 * thread rely on that.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set to this activity in onCreate; static methods use it to hop onto the UI thread and mostly
     * return early or do nothing while it is null.
     */
    public static Activity mActivity = null;
    /**
     * The one banner view, created in loadBannerAd and destroyed and nulled by removeBannerAd or
     * onDestroy, so its users check it for null, mostly inside UI-thread runnables.
     */
    public static AdView mAdView;
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Assigned on the consent thread started by onCreate, and only when the country is not RU;
     * setMidPrivacy and createConsentRequest use it without a null check.
     */
    private static ConsentInformation consentInformation;
    /**
     * Set by isCountry_RU; when true, nearly every ad method forwards to AdManage instead of
     * touching the fields below.
     */
    public static boolean m_isRussia = false;
    public static boolean  m_bIsInstallFB = false;
    /**
     * Currency of the most recent paid ad event, written by onPaidEventUser and sent by
     * onRenvenueSend; it stays USD until the first event arrives.
     */
    public static String m_currencyCode = "USD";

    public static AppActivity mMaxActivie;
    private static AppActivity mMaxAdMgr;
    public static Context mainActive = null;
    public static Context mainActiveSwitch = null;
    /**
     * User id given to Crashlytics by crashlytics(); nothing in this class assigns another value.
     */
    public static String android_id = "123";
    /**
     * Default unit IDs; onCreate overwrites all of them, choosing one of two sets through
     * MyTools.getIsTestAd.
     */
    public static String APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static String AD_BANNER_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";

    public static String AD_VIDEO_ID = "ca-app-pub-0000000000000000/0000000002";

    public static String AD_CHAYESHI_ID ="ca-app-pub-0000000000000000/0000000003";

    public static String AD_CHAYESHI_ID2 ="ca-app-pub-0000000000000000/0000000004";
    public static String AD_CHAYESHI_ID3 ="ca-app-pub-0000000000000000/0000000005";
    public static final String MAX_AD_BANNER_UNIT_ID = "YOUR_MAX_BANNER_AD_UNIT_ID";

    /**
     * 奖励视频广告
     */
    public static RewardedAdLoadCallback rewardedVideoAdLoadCallback;
    /**
     * Kept in statics so the listener objects stay referenced while the SDK calls are pending;
     * each is replaced on every load or show.
     */
    public static OnUserEarnedRewardListener rewardedVideoAdOuListener;
    public static FullScreenContentCallback rewardedVideoAdFullScCallback;
    public static RewardedAd rewardedVideoAd;
    /**
     * Rewarded load state: loadRewardedVideoAdNew refuses to start while it is "1", and
     * hadRewardedVideoAd and showRewardedVideo use it to decide whether to start a new load.
     */
    public static  String videoRewardLoad = "0";/** 0是未开始加载，1是正在加载， 2是加载成功， 3是加载失败*/


    /**
     * 插屏广告1
     */
    public static InterstitialAd mInterstitialAd1;
    public static InterstitialAdLoadCallback mInterstitialAd1CallBack;
    /**
     * Slot 1 state; only "1" blocks a new load, so a slot whose load failed ("3") or whose ad was
     * already shown can be loaded again.
     */
    public static  String videoAdChayeLoad1 = "0"; /** 0是未开始加载，1是正在加载， 2是加载成功， 3是加载失败*/

    /**
     * The interstitial chosen by InterstitialAdShow, kept separately so the UI-thread runnable
     * shows the ad picked at call time.
     */
    public static InterstitialAd mTempInterstitialAd;
    public static FullScreenContentCallback mTempInterstitialAdFullScCallback;

    /**
     * 插屏广告2
     */
    public static InterstitialAd mInterstitialAd2;
    public static InterstitialAdLoadCallback mInterstitialAd2CallBack;
    public static  String videoAdChayeLoad2 = "0";/** 0是未开始加载，1是正在加载， 2是加载成功， 3是加载失败*/

    /**
     * 插屏广告3
     */
    public static InterstitialAd mInterstitialAd3;
    public static InterstitialAdLoadCallback mInterstitialAd3CallBack;
    public static  String videoAdChayeLoad3 = "0";/** 0是未开始加载，1是正在加载， 2是加载成功， 3是加载失败*/

    /**
     * 插屏广告播放结果
     */
    public static  String videoAdChayeState = "0";           /** 0表示初始化，2表示播放失败，3表示播放过并且已关闭*/
    public static String videoAdChayeIsFnh = "0";               /** 0表示初始化，表示准备调用，1 表示已经不在等待状态了*/

   /**
    * 奖励视频广告播放结果
    */
     public static  String videoAdState = "0";           /** 0表示初始化，1表示正在播放，2表示失败，3表示获得了奖励，4表示视频广告关闭但没有奖励*/
     public static String videoIsFinish = "0";               /** 0表示初始化，表示准备调用，1 表示已经不在等待状态了*/

    public static boolean m_bIsBannerShow = false;
    public static LinearLayout bannerLayout = null;
    /**
     * Banner request state: "4" while a request is pending, replaced by "1" or "2" when the
     * AdListener answers; loadBannerAd1 sends no new request while it is "4".
     */
    public static String bannerIsLoadSuccess = "0";/**0表示初始化中 ，准备请求 1表示成功，2表示失败，4表示已经请求了*/
    /**
     * Names of Lua global functions that toLuaGlobalFunC and toLuaGlobalAdrRenvenueFunC call by
     * name.
     */
    public static String g_NativeGlobalFunc = "g_NativeGlobalFunc";
    public static String g_NativeGlobalShareFunc = "g_NativeGlobalShareFunc";
    public static String g_NativeGlobalGetAdRevenue = "g_NativeGlobalGetAdRevenue";
    /**
     * Used by toLuaGlobalFunC to reach the GL thread and by phoneShare to set up FBSdk; phoneShare
     * does nothing while it is null.
     */
    private static AppActivity mFbSdk = null;
    private int m_iUMP = 0;
    /**
     * Half of the screen width in dp, computed by getSize for the AdManage banner path and
     * reported by getBannerAdSize on that path.
     */
    private int maxAdWidth;
    private int screenWidth;
    public static String TAG = "AppActivity:" ;
    public int m_APILEVEL = Build.VERSION.SDK_INT;
    public static Handler loadMaxAdDelayFunc = new Handler();
    /**
     * Banner size in dp, first set by readyLoadBannerAd and refreshed on the UI thread by
     * getBannerAdSize.
     */
    public static  int  m_adWidth = 0;
    public static  int  m_adHeight = 0;
    public static Handler waitRemoteConfig = new Handler();
    public static Handler googlePAyDelay = new Handler();
    public static AppActivity instance = null;
    /**
     * Set by isCanShowBanner; readyLoadBannerAd hides the newly built banner unless this is
     * already true.
     */
    public static boolean m_bIsCanShowBanner = false; /** 是否能显示横幅广告，默认是不可以显示的 */
    /**
     * Set to false by isHasAd(0); the banner is then removed and interstitial loads and shows are
     * refused on the non-RU path.
     */
    public static boolean m_bIsHasAd = true;//是否有广告
    /**
     * Lua function handle stored by setStartZTCallFunc; the consent form callback calls it once
     * with "1" and resets it to -1, so it fires at most once.
     */
    public static int  m_nStartZTCallFunC = -1;
    /**
     * Becomes true in the MobileAds initialization callback; until then isCanRequesetAd answers
     * false and showBannerAdCheck answers "0", so no interstitial or rewarded load can start.
     */
    private static boolean m_bInitializationComplete = false;
    /**
     * Lets only the first initializeMobileAdsSdk call pass, across the consent thread and the form
     * callback.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private Timer m_pDelayAdTimer = null;
    private TimerTask  m_pDelayAdTimerTask = null;
    /**
     * Set when readyLoadBannerAd runs, so later loadBannerAd calls do not configure and request
     * the ad view again.
     */
    private boolean initialLayoutComplete = false;

    /**
     * Makes delayAdInit schedule its timer at most once per activity instance.
     */
    private boolean m_isInitAD = false;
    /**
     * Set on the first createConsentRequest and never cleared, so the consent request runs once
     * per activity instance.
     */
    private boolean m_isLoadingUMP = false;
    /**
     * Answers true only after MobileAds initialization has completed; the three interstitial
     * loaders and the rewarded loader call this first and return on false.
     */
    public   static boolean isCanRequesetAd(){
        try {
            if ( m_bInitializationComplete == true){
                Log.e(TAG, " isCanRequesetAd true");
                return true;
            }
        }catch (Exception e){
            Log.e(TAG, " isCanRequesetAd false2");
            return false;
        }

        Log.e(TAG, " isCanRequesetAd false1");
        return  false;
    }
    /**
     * Lua passes 0 to turn ads off, which also tears the banner down; any other value turns ads on
     * again but does not rebuild a removed banner.
     */
    public static void isHasAd(int ret){
        Log.i(TAG, "  isHasAd "+ret);
        if (ret == 0){
            m_bIsHasAd = false;
            removeBannerAd();
        }else {
            m_bIsHasAd = true;
        }
    }

    /**
     * Only 1 allows showing and any other value disallows it; the flag matters only if set before
     * readyLoadBannerAd runs, since that is where the first banner is hidden or left visible.
     */
    public static void isCanShowBanner(int ret){
        Log.i(TAG, "  isCanShowBanner "+ret);
        if (ret == 1){
            m_bIsCanShowBanner = true;
        }else {
            m_bIsCanShowBanner = false;
        }
    }

    /**
     * Returns the notch height as a decimal string such as "80", or "0" when MyGameUI has no
     * instance; the resource setup runs before the height is read.
     */
    public static String getNotchInScreen(){

        if (MyGameUI.getInstance() != null ){
            MyGameUI.setMyGameUIResource(mActivity);
            int  ret = (int) MyGameUI.getNotchHeight(mActivity);
            Log.i(TAG, " getNotchInScreen notch = "+ret);
            return String.format("%d", ret) ;
        }
        return  "0";
    }

    public static String getBannerAdSize(){
        Log.i(TAG, " getBannerAdSize  111111111111");
        // On the AdManage path the width is maxAdWidth and the height a fixed 50: a 1080 px screen
        // at density 3 is 360 dp, halved to 180, giving "180@@50"; a hidden banner gives "0@@0".
        if (m_isRussia){
            Log.i(TAG, " getBannerAdSize  22222");
            if (AdManage.getInstance().getADBanner().isViewVisible()){
                return String.format("%d", mMaxActivie.maxAdWidth) + "@@50";
            }
            return "0@@0";
        }
        Log.i(TAG, " getBannerAdSize  3333");
        if ( mActivity != null && mAdView != null) {
            // The size is read on the UI thread but this method does not wait for it, so the
            // string comes from the cached fields and the refreshed values show up on the next
            // call.
            mActivity.runOnUiThread(() -> {
                if (mAdView != null) {
                    AdSize adSize = mAdView.getAdSize();
                    if (adSize != null) {
                        m_adWidth = adSize.getWidth();
                        m_adHeight = adSize.getHeight();
                    }
                }
            });
        }
        // Before readyLoadBannerAd has run, the cached values are still 0 and the answer is
        // "0@@0".
        return String.format("%d", m_adWidth) + "@@" + String.format("%d", m_adHeight);
    }

    public static String isBannerAdShow(){
        if (m_isRussia){
            return AdManage.getInstance().getADBanner().isBannerShow();
        }
        // Answers "1" only when the container and the ad view both exist and are VISIBLE; the
        // INVISIBLE state set by hideBannerAd counts as hidden.
        if (bannerLayout != null && mAdView != null
                && bannerLayout.getVisibility() == View.VISIBLE && mAdView.getVisibility() == View.VISIBLE){
            return "1";
        }
        return "0";
    }

    /**
     * Returns "0" before MobileAds initialization completes. The posted runnable may run only
     * later, so the answer is the state it leaves: shown when there is an AdView.
     */
    public static String showBannerAdCheck(){

        if (m_isRussia == true){
            String result = AdManage.getInstance().getADBanner().showBannerAd("bottom");
            Log.d(TAG, " *** showBannerAdCheck 222 bannerIsLoadSuccess = "+bannerIsLoadSuccess);
            return result;
        }
        boolean  ret = false;
        if (m_bInitializationComplete ==false){
            return "0";
        }
        // With no banner layout, because loadBannerAd has not run yet or removeBannerAd cleared
        // it, the answer is "0".
        if ( mActivity != null && bannerLayout != null) {
            mActivity.runOnUiThread(() -> {
                Log.i(TAG, " showBannerAdCheck 111 bannerIsLoadSuccess = "+bannerIsLoadSuccess);
                if ( mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                    m_bIsBannerShow = true;
                }
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            // mAdView is checked on the calling thread because the runnable above may not have run
            // yet, so any existing ad view counts as shown.
            if (m_bIsBannerShow == true || mAdView != null){
                ret =  true;
            }
            Log.d(TAG, " *** showBannerAdCheck 222 bannerIsLoadSuccess = "+bannerIsLoadSuccess);
        }
        if (ret == true){
            return  "1";
        }else {
            return  "0";
        }

    }

    /**
     * Requests a fresh ad for the existing banner view; it never creates the view, so it does
     * nothing before loadBannerAd or after removeBannerAd.
     */
    public static void loadBannerAd1(){

        if(m_isRussia){
            AdManage.getInstance().getADBanner().loadBannerAd1();
            return;
        }

        // The "4" check stops a new request while one is pending; after the listener sets "1" or
        // "2" another request is allowed.
        if ( mActivity == null || mAdView == null  || bannerIsLoadSuccess.equals("4")){
           return;
        }
        mActivity.runOnUiThread(() -> {
            bannerIsLoadSuccess = "4";
            if( mAdView != null){
                AdRequest.Builder builder = new AdRequest.Builder();
                mAdView.loadAd(builder.build());
            }
        });
    }

    /**
     * Returns the raw banner state string described at bannerIsLoadSuccess.
     */
    public static String isLoadBannerAd(){
        if(m_isRussia){
            return AdManage.getInstance().getADBanner().isLoadBannerAd();
        }
        return bannerIsLoadSuccess;
    }
    /**
     * Acts only on the non-RU path with ads turned off; it drops the load and show callbacks and
     * the chosen ad, while mInterstitialAd1 to mInterstitialAd3 are left in place.
     */
    public static void  removeInterAd(){
        if (m_isRussia == true){
            return;
        }
        Log.i(TAG, " removeInterAd  111** m_bIsHasAd = "+ m_bIsHasAd );
        if (m_bIsHasAd == true ){
            return;
        }
        Log.i(TAG, " removeInterAd  222");
        mTempInterstitialAdFullScCallback = null;
        mInterstitialAd1CallBack = null;
        mInterstitialAd2CallBack = null;
        mInterstitialAd3CallBack = null;
        mTempInterstitialAd = null;
    }

    /**
     * Destroys the ad view and detaches its container from the activity content, all on the UI
     * thread because views are touched.
     */
    public static void  removeBannerAd(){
        if (m_isRussia == true){
            return;
        }
        if ( mActivity == null ||  bannerLayout == null){
            Log.i(TAG, " removeBannerAd  111");
            return  ;
        }
        Log.i(TAG, " removeBannerAd  222");
        mActivity.runOnUiThread(() -> {
            if (mAdView != null) {
                // The listener is cleared before destroy so the view no longer holds the load
                // callbacks that write bannerIsLoadSuccess.
                mAdView.setAdListener(null);
                mAdView.destroy();
                mAdView = null;
            }
            if (bannerLayout != null) {
               ViewGroup viewParent = (ViewGroup) bannerLayout.getParent();
               if (viewParent != null) {
                   Log.i(TAG, " removeBannerAd  333");
                   viewParent.removeView(bannerLayout);
                   if(bannerLayout != null)
                        bannerLayout.destroyDrawingCache();
                   // bannerLayout is set to null only when it had a parent; a layout that was
                   // never attached stays referenced.
                   bannerLayout = null;
               }
           }
       });
    }

    /**
     * Sets the container and the ad view VISIBLE on the UI thread; unlike showBannerAdCheck it
     * leaves m_bIsBannerShow unchanged.
     */
    public static void  showBannerAd(){
        if(m_isRussia){
            AdManage.getInstance().getADBanner().showBannerAd("bottom");
            return;
        }
        if ( mActivity == null || bannerLayout == null  ){
            return  ;
        }
        mActivity.runOnUiThread(() -> {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
            if (mAdView != null) {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the banner keeps its place in the layout while hidden.
     */
    public static void  hideBannerAd(){
        if(m_isRussia){
            AdManage.getInstance().getADBanner().hideBannerAd();
            return;
        }
        if ( mActivity == null || bannerLayout == null  ){
            return  ;
        }
        Log.i(TAG, " hideBannerAd  2222222222222222222");
        mActivity.runOnUiThread(() -> {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.INVISIBLE);
            }
            if (mAdView != null) {
                mAdView.setVisibility(View.INVISIBLE);
                m_bIsBannerShow = false;
            }
        });
    }

    /**
     * Pushes the current canRequestAds result to the Vungle, AppLovin, MBridge and Unity Ads
     * mediation SDKs; consentInformation must already be assigned, which onCreate's consent thread
     * does before calling createConsentRequest.
     */
    private void  setMidPrivacy()
    {
        boolean consent = consentInformation.canRequestAds();
        VunglePrivacySettings.setGDPRStatus(consent,null);
        AppLovinPrivacySettings.setHasUserConsent(consent,mainActive);
        // MBridge takes a switch constant, so true maps to IS_SWITCH_ON and false to
        // IS_SWITCH_OFF.
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(mainActive, consent ? MBridgeConstans.IS_SWITCH_ON : MBridgeConstans.IS_SWITCH_OFF);
        // Unity Ads reads consent from MetaData under the gdpr.consent key, and commit applies the
        // value.
        MetaData metaData = new MetaData(this);
        metaData.set("gdpr.consent",consent);
        metaData.commit();
    }

    /**
     * consentInformation is assigned only on the non-Russia path in onCreate; until then, and on
     * the Russia path, the answer is "0".
     */
    public static String isPrivacyOptionsRequired() {
        if (consentInformation != null && consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            Log.w(TAG, String.format(" isPrivacyOptionsRequired 1"));
            return "1";
        } else {
            Log.w(TAG, String.format(" isPrivacyOptionsRequired 0"));
            return "0";
        }
    }

    /**
     * Shows the UMP privacy options form on the UI thread; a form error is only logged and nothing
     * is reported to Lua.
     */
    public static void showPrivacyOp() {
        if (mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(()->{
            UserMessagingPlatform.showPrivacyOptionsForm(mActivity, formError -> {
                if (formError != null ) {
                    Log.w(TAG, String.format("showPrivacyOp:%s:", formError.getErrorCode()));
                }
            });
        });

    }

    /**
     * Runs on the background thread started by onCreate: it requests a consent update and, once
     * any required form has closed, reports to Lua and starts the ad SDK when consent allows it.
     */
    public  void createConsentRequest(int delayTime) {
        if (m_isLoadingUMP == true ){
            return;
        }
        m_isLoadingUMP = true;
        // The mediation networks get the consent kept from an earlier session here, and the user's
        // answer once the form below has closed.
        setMidPrivacy();
        ConsentDebugSettings debugSettings;
        if (!MyTools.getInstance().getIsRelease()){
             debugSettings = new ConsentDebugSettings.Builder(this)
                    .build();
        }else{
             debugSettings = new ConsentDebugSettings.Builder(this)
                    .build();
        }

        // Only non-release builds attach the debug settings to the request.
        ConsentRequestParameters params;
        if (!MyTools.getInstance().getIsRelease()){
            params = new ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .build();
        }else{
            params = new ConsentRequestParameters
                    .Builder()
                    .build();
        }
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                formError -> {
                                    // The form callback runs whether a form was shown, skipped or
                                    // failed, so the Lua start callback gets "1" in each of those
                                    // cases.
                                    toLuaFunCStatic(m_nStartZTCallFunC,"1");
                                    m_nStartZTCallFunC = -1;
                                    setMidPrivacy();
                                    // Ads start only when the updated consent allows requests;
                                    // otherwise no timer is scheduled from here and
                                    // isCanRequesetAd stays false.
                                    if (consentInformation.canRequestAds())
                                    {
                                        initializeMobileAdsSdk();
                                    }
                                }
                        );
                },
                ( requestConsentError) -> {
                    // A failed update only logs a warning; the Lua start callback is not called on
                    // this path, though ads may still start below from consent kept earlier.
                    Log.w(TAG, String.format(
                            "%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });
        // Consent obtained in an earlier session lets the ads start while the request is pending.
        // The call from the form callback above then finds the AtomicBoolean already set and does
        // nothing.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }
    /**
     * Passes on to delayAdInit, which schedules the actual MobileAds.initialize call.
     */
    private void initializeMobileAdsSdk() {
        // Atomic get-and-set makes only the first call proceed. createConsentRequest may call this
        // twice, once directly and once from the consent form callback, possibly on different
        // threads, and every later call only logs.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            Log.w(TAG, String.format(" initializeMobileAdsSdk  "));
            return;
        }
        delayAdInit();

    }

    /** 20秒以后初始化广告 */
    public void delayAdInit(){
         // Repeat calls return here, so only one Timer is created.
         if (m_isInitAD == true ){
             return;
         }
         m_isInitAD = true;
         m_pDelayAdTimer = new Timer();
         // Runs once on the Timer's own thread, 20000 ms after scheduling.
         m_pDelayAdTimerTask = new TimerTask() {
             @Override
             public void run() {
                 // If initialization already finished, the timer is cancelled without a second
                 // initialize call.
                 if ( m_bInitializationComplete == true){
                     Log.e(TAG, " has called initialize callfunc !!!");
                     m_pDelayAdTimer.cancel();
                     return;
                 }
                 MobileAds.initialize(mainActive, new OnInitializationCompleteListener() {
                     @Override
                     public void onInitializationComplete(InitializationStatus initializationStatus) {
                         // Set before loadBannerAd so any ad load requested from this point passes
                         // isCanRequesetAd.
                         m_bInitializationComplete = true;
                         // The banner is built only here, after initialization; loadBannerAd is
                         // the enclosing activity's instance method.
                         loadBannerAd();
                         // The timer has done its single run, so it is cancelled and both
                         // references are dropped.
                         m_pDelayAdTimer.cancel();
                         m_pDelayAdTimer = null;
                         m_pDelayAdTimerTask.scheduledExecutionTime();
                         m_pDelayAdTimerTask = null;
                     }
                 });
             }
         };
         m_pDelayAdTimer.schedule(m_pDelayAdTimerTask,20000);
    }


    /**
     * Stores screenWidth in pixels and maxAdWidth as half the width in dp: 1440 px at density 4
     * gives 360 dp and a maxAdWidth of 180.
     */
    public void getSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        float density =outMetrics.density;
        maxAdWidth=(int) (screenWidth/density);
        maxAdWidth = maxAdWidth / 2;
    }
    /**
     * Sets up AdManage for the RU path; it reads mMaxActivie and mActivity, so onCreate assigns
     * both before calling it.
     */
    public void initManager(){
        mMaxActivie.getSize();
        AdManage.getInstance().init(mMaxActivie,mMaxActivie.screenWidth,mActivity,mMaxActivie.maxAdWidth);
    }
    public static void  getCurVersion(){
    }
    /**
     * Shares str through FBSdk when the com.facebook.katana package was found in onCreate,
     * otherwise opens the system share chooser with a fixed text; str is not used on the chooser
     * path.
     */
    public static void phoneShare(String str){

        // mFbSdk is set in onCreate, so both paths are skipped before then.
        if (mFbSdk == null){
            return;
        }

        Log.i(TAG, "m_bIsInstallFB = "+m_bIsInstallFB);
        if(m_bIsInstallFB){
            FBSdk _FBSdk = FBSdk.getInstance();
            if (_FBSdk == null){
                return;
            }
            // initSdk runs with the activity on every share, right before share is called.
            _FBSdk.initSdk(mFbSdk);
            _FBSdk.share(str);

        }
        else{
            if (mainActive == null){
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String copyWriting = "Remember this classic puzzle number bubbleshooter game? Please play with me!    https://play.google.com/store/apps/details?id=com.example.sharegame";
            intent.putExtra(Intent.EXTRA_TEXT, copyWriting);
            // Goes through safedk_Context_startActivity, which hands the intent to SafeDK before
            // starting it.
            safedk_Context_startActivity(mainActive,Intent.createChooser(intent, "share"));
        }

    }

    /**
     * Passes the share result to the Lua global named by g_NativeGlobalShareFunc on the GL thread;
     * result must not be null, since toString is called on it.
     */
    public static void shareCallBack(String result){
        Log.e(TAG, " 1111111 AppActivity.shareCallBack result = " + result.toString());
        toLuaGlobalFunC(g_NativeGlobalShareFunc, result);
    }

    /**
     * eventName names the event. The other four strings become the value, score, Ad and end_date
     * parameters.
     */
    public static void analytics(String eventName,String value,String score,String ad,String endDate){
        // Without the Firebase Analytics instance from onCreate the event is dropped.
        if (mFirebaseAnalytics == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("score", score);
        bundle.putString("Ad", ad);
        bundle.putString("end_date", endDate);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    /**
     * revenue must parse as a double, e.g. "0.0125"; any other string makes parseDouble throw
     * NumberFormatException to the caller. The currency is the one seen in the latest paid event.
     */
    public static void onRenvenueSend(String revenue){
        if (mFirebaseAnalytics == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("value", Double.parseDouble(revenue));
        bundle.putString("currency", m_currencyCode);
        mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", bundle);
    }

    /**
     * Records a non-fatal exception in Crashlytics whose message is cause1 and whose cause carries
     * cause2, together with fixed custom keys and the user id.
     */
    public static void crashlytics(String cause1, String cause2){
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);
        crashlytics.log("onCreate");

        //自定义值
        crashlytics.setCustomKey("MeaningOfLife", 42);
        crashlytics.setCustomKey("LastUIAction", "Test value");
        // The fixed fallback id is used only when android_id is null; otherwise its current value,
        // by default "123", is sent.
        if(android_id == null)
            crashlytics.setUserId("123456789");
        else
            crashlytics.setUserId(android_id);
        Throwable exception = new Throwable(cause1, new Throwable(cause2));
        crashlytics.recordException(exception);
    }

    /**
     * Builds the banner: a vertical LinearLayout holding a new AdView, added full width at the
     * bottom over the GL view; it is called from the MobileAds initialization callback.
     */
    public void loadBannerAd() {
        try {
            // When Lua has turned ads off, no banner is built and any existing one is removed
            // instead.
            if ( m_bIsHasAd == false ){
                Log.i(TAG, "loadBannerAd  m_bIsHasAd is false!!!");
                removeBannerAd();
                return;
            }
            bannerLayout = new LinearLayout( mainActive );
            bannerLayout.setOrientation(LinearLayout.VERTICAL);
            mAdView = new AdView(mainActive);
            bannerLayout.addView(mAdView);
            FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            framelayoutParams.gravity = (Gravity.BOTTOM);
            // addContentView adds the layout to the activity's root frame, so FrameLayout params
            // with BOTTOM gravity pin it to the bottom edge.
            mActivity.addContentView(bannerLayout,framelayoutParams);

            // initialLayoutComplete limits the ad view setup and first request to one run per
            // activity instance.
            if (mAdView == null || initialLayoutComplete) {
                return;
            }
            initialLayoutComplete = true;
            readyLoadBannerAd();

        }catch (Exception e) {
            // Exceptions are swallowed; a stack trace is printed only when the exception carries a
            // message.
            if (e.getMessage() != null) {
                e.printStackTrace();

            }
        }

    }

    /**
     * "3" means an interstitial is loaded in slot 1 and "4" means none; showing an ad clears the
     * slot in onAdShowedFullScreenContent.
     */
    public static String hadChayeVideoAd1(){
        if(m_isRussia){
            return AdManage.getInstance().getInterstitalAd().hadChayeVideoAd1();
        }
        if (mInterstitialAd1 != null  ) {/**有广告*/
            return "3";
        }
        return "4";
    }

    public static String hadChayeVideoAd2(){
        if(m_isRussia){
            return AdManage.getInstance().getInterstitalAd().hadChayeVideoAd2();
        }
        if (mInterstitialAd2 != null  ) {/**有广告*/
            return "3";
        }
        return "4";
    }
    public static String hadChayeVideoAd3(){
        if(m_isRussia){
            return AdManage.getInstance().getInterstitalAd().hadChayeVideoAd1();
        }
        if (mInterstitialAd3 != null  ) { /**有广告*/
            return "3";
        }
        return "4";
    }

    /**
     * On the AdManage path slots 1 and 3 both load AdManage slot "1" and slot 2 loads "2"; any
     * other number loads nothing. On the other path the load is posted to the UI thread.
     */
    public static void loadInterstitialAdByType(int showNum){
        if(m_isRussia){
            if( showNum == 1 || showNum == 3 ) {
                AdManage.getInstance().getInterstitalAd().loadInterstitalAd("1");
            } else if ( showNum == 2 ) {
                AdManage.getInstance().getInterstitalAd().loadInterstitalAd("2");
            }
        } else {
            // removeInterAd only acts when ads are off, and in that case the check below also ends
            // the call.
            removeInterAd();
            if ( m_bIsHasAd == false){
                Log.i(TAG, "  loadInterstitialAdByType  has not ad");
                return;
            }

            if ( mActivity == null ){
               return;
            }

            mActivity.runOnUiThread(() -> {
                if (showNum ==1){
                    loadInterstitialAd1();
                }else if (showNum == 2 ){
                    loadInterstitialAd2();
                }else if (showNum == 3 ){
                    loadInterstitialAd3();
                }
            });
        }
    }

    /**
     * Same dispatch as loadInterstitialAdByType, but on the calling thread and without the RU or
     * ads-off checks.
     */
    public static void loadInterstitialAd(int showNum ){
        if (showNum ==1){
            loadInterstitialAd1();
        }else if (showNum == 2 ){
            loadInterstitialAd2();
        }else if (showNum == 3 ){
            loadInterstitialAd3();
        }


    }
    /**
     * Starts a load for slot 1 unless the SDK is not initialized, the slot already holds an ad,
     * there is no context, or a load is pending.
     */
    public static void loadInterstitialAd1( ){

            if ( isCanRequesetAd() != true){
                Log.e(TAG, "111loadInterstitialAd1 cannot request inter ad1!");
                return;
            }
            if (mInterstitialAd1!=null || mainActive==null || videoAdChayeLoad1.equals("1")){
                return;
            }
            // Marked "1" before the request, so a second call while it is pending returns at the
            // check above.
            videoAdChayeLoad1 = "1";
            mInterstitialAd1CallBack = null;

            mInterstitialAd1CallBack = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded
                    mInterstitialAd1 = interstitialAd;
                    videoAdChayeLoad1 = "2";
                    mInterstitialAd1CallBack = null;
                    if(mInterstitialAd1!= null){
                        // Each paid event from this ad reaches onPaidEventUser with type 2,
                        // interstitial.
                        mInterstitialAd1.setOnPaidEventListener(new OnPaidEventListener(){
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                if (adValue != null ) {
                                    AppActivity.onPaidEventUser(adValue.getValueMicros(), adValue.getCurrencyCode(), 2);
                                }
                            }
                        });
                    }

                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed load leaves the slot empty with state "3", which lets the next load
                    // call retry.
                    mInterstitialAd1 = null;
                    videoAdChayeLoad1 = "3";
                    /** 表示广告请求失败*/
                }
            };

            InterstitialAd.load(mainActive, AD_CHAYESHI_ID, new AdRequest.Builder().build(), mInterstitialAd1CallBack);
    }

    /**
     * Same flow as loadInterstitialAd1, for slot 2 with AD_CHAYESHI_ID2 and its own state fields.
     */
    public static void loadInterstitialAd2( ){
        if ( isCanRequesetAd() != true){
            Log.e(TAG, "222loadInterstitialAd1 cannot request inter ad2!");
            return;
        }
        if (mInterstitialAd2!=null || mainActive==null || videoAdChayeLoad2.equals("1")){
            return;
        }
        videoAdChayeLoad2 = "1";
        mInterstitialAd2CallBack = null;

        mInterstitialAd2CallBack = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded
                mInterstitialAd2 = interstitialAd;
                videoAdChayeLoad2 = "2";
                mInterstitialAd2CallBack = null;
                if(mInterstitialAd2!= null){
                    mInterstitialAd2.setOnPaidEventListener(new OnPaidEventListener(){
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                            if (adValue != null ) {
                                AppActivity.onPaidEventUser(adValue.getValueMicros(), adValue.getCurrencyCode(), 2);
                            }
                        }
                    });
                }

            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd2 = null;
                videoAdChayeLoad2 = "3";/** 表示广告请求失败*/
            }
        };

        InterstitialAd.load(mainActive, AD_CHAYESHI_ID2, new AdRequest.Builder().build(), mInterstitialAd2CallBack);
    }
    /**
     * Same flow as loadInterstitialAd1, for slot 3 with AD_CHAYESHI_ID3 and its own state fields.
     */
    public static void loadInterstitialAd3( ){
        if ( isCanRequesetAd() != true){
            Log.e(TAG, "333loadInterstitialAd1 cannot request inter ad3!");
            return;
        }
        if (mInterstitialAd3!=null || mainActive==null || videoAdChayeLoad3.equals("1")){
            return;
        }
        videoAdChayeLoad3 = "1";
        mInterstitialAd3CallBack = null;

        mInterstitialAd3CallBack = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded
                mInterstitialAd3 = interstitialAd;
                videoAdChayeLoad3 = "2";
                mInterstitialAd3CallBack = null;
                mInterstitialAd3.setOnPaidEventListener(adValue -> AppActivity.onPaidEventUser(adValue.getValueMicros(), adValue.getCurrencyCode(), 2));
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd3 = null;
                videoAdChayeLoad3 = "3";/** 表示广告请求失败*/
            }
        };

        InterstitialAd.load(mainActive, AD_CHAYESHI_ID3, new AdRequest.Builder().build(), mInterstitialAd3CallBack);
    }


    /**
     * Starts a rewarded ad load on the UI thread; on the AdManage path it asks AdManage to set up
     * its rewarded ad instead.
     */
    public static void loadRewardedVideoAdNew(){

        Log.e(TAG, "loadRewardedVideoAdNew isCallend !");
        if(m_isRussia){
            AdManage.getInstance().getRewardedAd().initVideoAd();
            return;
        }
        // Returns at once while a load is pending, without an activity, or before MobileAds has
        // initialized.
        if (videoRewardLoad.equals("1")){
            return;
        }
        if (mActivity == null  ){
            return;
        }

        if ( isCanRequesetAd() != true){
            Log.e(TAG, "loadRewardedVideoAdNew cannot request reward!");
            return;
        }
        // State "1" is set here on the calling thread, before the runnable is posted, so a second
        // call made before the runnable runs is already refused.
        videoRewardLoad = "1";
        Log.e(TAG, "loadRewardedVideoAdNew start load rewardAd !");
        mActivity.runOnUiThread(() -> {


            rewardedVideoAdLoadCallback = null;
            rewardedVideoAdLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NotNull RewardedAd mRewardedAd) {
                    rewardedVideoAd = mRewardedAd;
                    videoRewardLoad = "2";
                    rewardedVideoAdLoadCallback = null;
                  if(rewardedVideoAd!= null){
                        rewardedVideoAd.setOnPaidEventListener(new OnPaidEventListener(){
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                if (adValue != null ) {
                                    // Paid events from the rewarded ad reach onPaidEventUser with
                                    // type 3.
                                    onPaidEventUser(adValue.getValueMicros(), adValue.getCurrencyCode(), 3);
                                }
                            }
                        });
                    }
                }
                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                    // A failed load leaves state "3", so the next hadRewardedVideoAd or
                    // showRewardedVideo call starts another load.
                    rewardedVideoAd = null;
                    videoRewardLoad = "3";
                }
            };
            videoRewardLoad = "1";
            if(mainActive!= null){
                RewardedAd.load(mainActive, AD_VIDEO_ID, new AdRequest.Builder().build(), rewardedVideoAdLoadCallback);
            }
        });
    }

    /**
     * Same "3"/"4" answer as hadRewardedVideoAd, but it never starts a load.
     */
    public static String hadRewardedVideoAd1(){
        if(m_isRussia){
            return AdManage.getInstance().getRewardedAd().hadRewardedVideoAd();
        }

        if (rewardedVideoAd != null ){
            return "3";
        }
        return "4";
    }

    /**
     * "3" means a rewarded ad is ready; otherwise it answers "4" and starts a load unless one is
     * pending, so Lua polling this method also retries failed loads.
     */
    public static String hadRewardedVideoAd(){
        if(m_isRussia){
            return AdManage.getInstance().getRewardedAd().hadRewardedVideoAd();
        }
        Log.i(TAG, " hadRewardedVideoAd rewardedVideoAd = " + videoRewardLoad );
        if (rewardedVideoAd != null ) {
            return "3";
        }
        if (!videoRewardLoad.equals("1")) { //没有正在加载时重新加载奖励广告
            loadRewardedVideoAdNew();
        }

        return  "4";
    }

    public static String getShowAdChayeResult()
    {
        if(m_isRussia){
            return AdManage.getInstance().getInterstitalAd().getShowAdChayeResult();
        }
        return videoAdChayeIsFnh+ "@@" + videoAdChayeState ;
    }

    public static void setShowAdChayeResult() {
        if(m_isRussia){
            AdManage.getInstance().getInterstitalAd().setShowAdChayeResult();
            return;
        }
        videoAdChayeState = "0";
        videoAdChayeIsFnh = "0";
    }

    public static String videoResult(){
        if(m_isRussia){
            return AdManage.getInstance().getRewardedAd().videoResult();
        }
        return videoIsFinish + "@@" + videoAdState ;
    }

    public static void setVideoResult(){
        if(m_isRussia){
            AdManage.getInstance().getRewardedAd().setVideoResult();
            return;
        }
        videoAdState = "0";
        videoIsFinish = "0";
    }

    /**
     * Only the AdManage path does anything; on the other path the call returns with no change.
     */
    public static void setVideoResult2(){
        if(m_isRussia){
            AdManage.getInstance().getRewardedAd().setVideoResult2();
            return;
        }

    }

    /**
     * Configures the AdView made by loadBannerAd and sends its first request; mAdView and
     * mainActive must already be set.
     */
    public void readyLoadBannerAd() {

        AdSize tempAds = getAdSize();
        Log.i(TAG, "readyLoadBannerAd tempAdsize  width  = " + tempAds.getWidth()+"   widthInPixels = " + tempAds.getWidthInPixels(mainActive));
        Log.i(TAG, " readyLoadBannerAd tempAdsize  hegith  = " + tempAds.getHeight()+"   heightInPixels = " + tempAds.getHeightInPixels(mainActive));
        // Caches the adaptive size in dp for getBannerAdSize.
        m_adHeight = tempAds.getHeight();
        m_adWidth = tempAds.getWidth();

        mAdView.setAdSize(tempAds);
        mAdView.setAdUnitId(AD_BANNER_UNIT_ID);
        // Blocking descendant focus keeps the ad view's children from taking input focus away from
        // the game view.
        mAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerIsLoadSuccess = "1";
                Log.i(TAG, "banner AdListener  onAdLoaded  " + mAdView.getResponseInfo().getMediationAdapterClassName());/**状态改变为加载成功*/
                // The paid-event listener is attached on each successful load and reports revenue
                // as type 1, banner.
                mAdView.setOnPaidEventListener(new OnPaidEventListener(){
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        if (adValue != null ) {
                            onPaidEventUser(adValue.getValueMicros(), adValue.getCurrencyCode(), 1);
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                // Code to be executed when an ad request fails.
                bannerIsLoadSuccess = "2";/** 表示广告请求失败*/
                // State "2" also lets loadBannerAd1 send a new request.
                Log.i(TAG, "banner AdListener  onAdFailedToLoad   ");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                analytics("DailyChllgBottomAd","","","",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                Log.i(TAG, "banner AdListener  onAdOpened  ");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.i(TAG, "banner AdListener  onAdClosed  ");
            }

            @Override
            public void onAdImpression() {
                Log.i(TAG, "banner AdListener  onAdImpression  ");
            }
        });
        // Marks the request as pending; the listener replaces "4" with "1" or "2".
        bannerIsLoadSuccess = "4";

        AdRequest.Builder builder = new AdRequest.Builder();

        mAdView.loadAd(builder.build());

        // On API 23 and lower the ad view is drawn in a software layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The banner loads hidden unless isCanShowBanner(1) came first; Lua shows it later through
        // showBannerAd or showBannerAdCheck.
        if ( m_bIsCanShowBanner == true ){
            Log.i(TAG, " readyLoadBannerAd  cannot hidebanner!!!");
            return;
        }
        hideBannerAd();

    }

    /**
     * Returns an anchored adaptive banner size for the full screen width in dp: 1080 px at density
     * 2.625 gives 411 dp after the int cast.
     */
    public AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        float density =outMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,( int )( outMetrics.widthPixels / density ));
    }

    /** 播放奖励视频广告 */
    public static void showRewardedVideo(){
        // The result becomes "0@@1" before any branch, so Lua polling videoResult keeps waiting
        // until a callback sets videoIsFinish to "1".
        videoAdState = "1";
        videoIsFinish = "0";
        if(m_isRussia){
            AdManage.getInstance().showRewardVideoAd();
            return;
        }
        mActivity.runOnUiThread(() -> {
            if ( rewardedVideoAd != null  ) {
                // shownAd holds the ad being shown, so the dismiss callback can tell it apart from
                // a new ad loaded after the reward.
                final RewardedAd shownAd = rewardedVideoAd;
                rewardedVideoAdOuListener = null;
                rewardedVideoAdOuListener=new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        Log.e(TAG, "The user earned the reward.");
                        // Earning the reward sets "1@@3" and starts loading the next ad at once.
                        videoIsFinish = "1";
                        videoAdState = "3";/** 表示获得了奖励*/
                        loadRewardedVideoAdNew();
                    }
                };
                rewardedVideoAdFullScCallback = null;
                rewardedVideoAdFullScCallback= new FullScreenContentCallback(){
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The reference is dropped once the ad is on screen, so hadRewardedVideoAd
                        // answers "4" and the same ad cannot be shown twice.
                        rewardedVideoAd = null;
                        // Called when fullscreen content is shown.
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        rewardedVideoAd = null;
                        videoIsFinish = "1";
                        videoAdState = "2";/**表示广告播放失败*/

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time. An ad that the reward's load brought in is kept.
                        if (rewardedVideoAd == shownAd) {
                            rewardedVideoAd = null;
                        }
                        // A dismiss after a reward keeps "3"; without a reward the state becomes
                        // "4" and the next ad starts loading here, since only the reward path
                        // loaded one earlier.
                        if (videoAdState.equals("3") != true) {
                            videoAdState = "4";/**表示广告播放完成没有奖品*/
                            loadRewardedVideoAdNew();
                        }
                        videoIsFinish = "1";
                    }
                };
                rewardedVideoAd.setFullScreenContentCallback(rewardedVideoAdFullScCallback);
                if (mActivity != null && rewardedVideoAdOuListener != null)
                    rewardedVideoAd.show(mActivity, rewardedVideoAdOuListener);

            } else {
                // With no loaded ad the result ends at "1@@2" and a load starts unless one is
                // pending.
                if (!videoRewardLoad.equals("1")) { //没有正在加载时重新加载奖励广告
                    loadRewardedVideoAdNew();
                }

                videoAdState = "2";/**表示广告请求失败*/
                videoIsFinish = "1";
            }
        });

    }

    /** 播放插页式视频广告 */
    public static void InterstitialAdShow(int adStyle){

        // removeInterAd and the check below refuse the show when Lua has turned ads off; the
        // result fields are then left as they were.
        removeInterAd();
        if ( m_bIsHasAd == false){
            Log.i(TAG, "  InterstitialAdShow  has not ad");
            return;
        }

        // On the AdManage path style 3 is shown from AdManage slot 1, matching
        // loadInterstitialAdByType.
        if(m_isRussia){
            int showNum = adStyle;
            if (adStyle == 3){
                showNum = 1;
            }
            AdManage.getInstance().getInterstitalAd().showInterstitialAd(showNum);
            return ;
        }

        // The result restarts at "0@@0", so Lua waits for the callbacks below.
        videoAdChayeState = "0";
        videoAdChayeIsFnh = "0";

        if (mActivity == null){
            videoAdChayeState = "2";
            videoAdChayeIsFnh = "1";
            return ;
        }
        // The ad to show is picked here on the calling thread, from slot 1, 2 or 3.
        if ( adStyle == 1) {
            mTempInterstitialAd = mInterstitialAd1;
        }else  if ( adStyle == 2) {
            mTempInterstitialAd = mInterstitialAd2;
        }else if ( adStyle == 3 )
        {
            mTempInterstitialAd = mInterstitialAd3;
        }

        mActivity.runOnUiThread(()->{
            if (mTempInterstitialAd != null) {
                mTempInterstitialAdFullScCallback = null;
                mTempInterstitialAdFullScCallback = new FullScreenContentCallback(){
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e(TAG, "inter onAdShowedFullScreenContent");
                        // Clearing the slot once the ad is on screen lets the matching loader
                        // fetch a new ad, since each loader returns while its slot still holds
                        // one.
                        if (adStyle == 1) {
                            mInterstitialAd1 = null;
                        } else if (adStyle == 2) {
                            mInterstitialAd2 = null;
                        } else if (adStyle == 3) {
                            mInterstitialAd3 = null;
                        }
                        mTempInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        videoAdChayeState = "2";
                        videoAdChayeIsFnh = "1";
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        videoAdChayeState = "3";
                        videoAdChayeIsFnh = "1";
                    }
                };

                mTempInterstitialAd.setFullScreenContentCallback(mTempInterstitialAdFullScCallback);

                    if (mActivity != null)
                        mTempInterstitialAd.show(mActivity);


            } else {
                // An empty slot ends the result at once with "1@@2".
                videoAdChayeState = "2";
                videoAdChayeIsFnh = "1";
            }
        });

    }

    /**
     * Opens a store page through a VIEW intent with a fixed URL; nothing happens before onCreate
     * has set mainActive.
     */
    public static  void moreGame3() {

        Context _gameAc = mainActive;
        if (_gameAc == null)
        {
            return;
        }
        String url = "https://play.google.com/store/apps/details?id=com.example.puzzlegame";
        Intent intent= new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        safedk_Context_startActivity(_gameAc,intent);

    }
    /**
     * Same as moreGame3 with a different fixed store URL.
     */
    public static  void moreGame4() {

        Context _gameAc = mainActive;
        if (_gameAc == null)
        {
            return;
        }
        String url = "https://play.google.com/store/apps/details?id=com.example.sortgame";
        Intent intent= new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        safedk_Context_startActivity(_gameAc,intent);

    }

    public static String getVersionInfo(){
        return "";
    }

    /**
     * Casts the context held by Cocos2dxActivity; the cast holds only when that context is this
     * activity.
     */
    public static AppActivity getInstance()
    {
        return (AppActivity)getContext();
    }

    /**
     * Calls the named Lua global function with message on the GL thread, where the Lua state is
     * used; mFbSdk must already be set by onCreate.
     */
    public static void toLuaGlobalFunC(String callback, String message){

        mFbSdk.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(callback, message);
            }
        });
    }

    /**
     * Same as toLuaGlobalFunC, but reaches the GL thread through getInstance rather than mFbSdk.
     */
    public static void toLuaGlobalAdrRenvenueFunC(String callback, String message){

        getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(callback, message);
            }
        });
    }

    /**
     * Returns the API level as a decimal string, e.g. "33".
     */
    public static String getAndroidSdkInt(){

        return Build.VERSION.SDK_INT + "";
    }

    public static String getCountryStr(){
        return Locale.getDefault().getCountry();
    }

    /**
     * Maps the default locale's language to a code string: "1" for zh, "12" ms, "13" vi, "11" in,
     * "14" th, "15" pt with country BR, "7" other pt, and "0" for any other language.
     */
    public static String getLanguage(){
        String language = Locale.getDefault().getLanguage();
        String ret;
        if (language.equals("zh")) {
            String country = Locale.getDefault().getCountry();
            String displayName = Locale.getDefault().getDisplayName();
            if (!displayName.contains("简体") && !displayName.contains("简") && country.equals("CN")) {
                displayName.contains("中国");
            }
            ret = "1";
        } else if (language.equals("ms")) {
            ret = "12";
        } else if (language.equals("vi")) {
            ret = "13";
        } else if (language.equals("in")) {
            ret = "11";
        } else if (language.equals("th")) {
            ret = "14";
        } else if (language.equals("pt")) {
            if (Locale.getDefault().getCountry().equals("BR")) {
                ret = "15";
            } else {
                ret = "7";
            }
        } else {
            ret = "0";
        }
        Log.i("JavagetLanguage", "count15 = " + ret);
        return ret;
    }

    /**
     * Sets m_isRussia as a side effect, so its answer decides the ad path for the whole class;
     * onCreate calls it once before ad setup.
     */
    public static boolean isCountry_RU(){
        try {
            String country = Locale.getDefault().getCountry();
            Log.i(TAG, " isCountry_RU " + country);
            if (country == null){
                m_isRussia = false;
                return false;
            }
            if (country.equals("RU")){
                m_isRussia = true;
                return true;
            }
            m_isRussia = false;
            return false;
        }catch (Exception e){
            m_isRussia = false;
            return false;
        }
    }

    /**
     * Answers false when mainActive is null, when there is no active network, or when any call
     * throws; a connection still being set up already counts as true.
     */
    public static boolean isConnectNet(){
        try {
            if (mainActive != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) mainActive.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    Log.i(TAG, "111 isOnline connect net!!! ");
                    return true;
                }
                Log.i(TAG, "222 isOnline not connect net!!! ");
            }
        }catch (Exception e){
        }
        return false;
    }

    /**
     * The same test as isConnectNet, given to Lua as "1" or "0".
     */
    public static String getIsConnectedNet(){
        if (isConnectNet()){
            Log.i(TAG, " isOnline connect net!!! ");
            return "1";
        }
        Log.i(TAG, " isOnline not connect net!!! ");
        return "0";
    }

    /**
     * Forwards to GooglePayManager, or answers "0" when it has no instance.
     */
    public static String getBuyNoad(){
        if (GooglePayManager.getInstance() != null){
            return GooglePayManager.getBuyNoad();
        }
        return "0";
    }

    public  static  void Share(){

        if (mActivity == null){
            return;
        }
        // Runs GooglePlayCore.launchGooglePlay on the UI thread; both listener outcomes are only
        // logged and nothing is sent back to Lua.
        mActivity.runOnUiThread(() -> {

            if (GooglePlayCore.getInstance() == null ){
                return;
            }

            if (mActivity == null ){
                return;
            }
            GooglePlayCore.launchGooglePlay(mActivity, new GooglePlayCore.GooglePlayFlowListener() {

                @Override
                public void OnCompleteListener() {
                    Log.i(TAG, "launchGooglePlay is OnCompleteListener");
                }

                @Override
                public void OnErrorListener() {
                    Log.i(TAG, "launchGooglePlay is OnErrorListener");
                }
            });
        });


    }

    private static void sortBigArray(){
        long startTime = System.currentTimeMillis();
        int[] values = new int[10000000];
        for (int i = 0; i < 10000000; i++) {
            values[i] = (int) (Math.random() * 1E07);
        }
        Arrays.sort(values);
        System.out.println("耗时" + (System.currentTimeMillis() - startTime) + "ms");
        for (int i = 0; i < 10000000; i++) {
            System.out.println("  ii == " + values[i]);
        }
    }


    /**
     * Calls a Lua function handle with message on the GL thread and then releases it, so each
     * handle fires at most once; -1 means no callback, and calls before onCreate sets instance are
     * dropped.
     */
    public static void toLuaFunCStatic(int callback, final String message){

        if (-1 == callback)
        {
            return ;
        }

        if (null == instance)
        {
            return;
        }

        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, message);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
            }
        });
    }

    /**
     * Instance form of toLuaFunCStatic; it also goes through the static instance rather than this.
     */
    public void toLuaFunC(int callback, final String message){

        if (-1 == callback)
        {
            return ;
        }

        if (null == instance)
        {
            return;
        }

        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, message);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
            }
        });
    }

    /**
     * Reports one paid ad event to Firebase Analytics and to Lua on the UI thread. adTypeIn 1, 2
     * and 3 label the event Banner, Interstitial and RewardVideo; any other value sends no
     * content_type.
     */
    public static void onPaidEventUser(final long tenCentPriceIn, final String currencyCodeIn, final int adTypeIn)
    {
        mActivity.runOnUiThread(() -> {
            try{
                if (mFirebaseAnalytics == null) {
                    return;
                }
                Bundle bundle = new Bundle();

                if (adTypeIn == 1){
                    bundle.putString("content_type", "Banner");
                }
                else if(adTypeIn == 2){
                    bundle.putString("content_type", "Interstitial");
                }
                else if(adTypeIn == 3){
                    bundle.putString("content_type", "RewardVideo");
                }
                // The SDK value is in micros, so 1250000 becomes 1.25.
                double tempVal = tenCentPriceIn / 1000000.0;
                bundle.putDouble("value", tempVal);
                bundle.putString("currency", currencyCodeIn);
                // Remembered for onRenvenueSend, which has no currency of its own.
                m_currencyCode = currencyCodeIn;
                mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);
                // Lua receives the value as a decimal string, e.g. "1.25", through the global
                // named by g_NativeGlobalGetAdRevenue.
                toLuaGlobalAdrRenvenueFunC(g_NativeGlobalGetAdRevenue, tempVal+"");

            }catch (Exception e){
                // Any exception in the report is only logged.
                Log.i(TAG, " onPaidEventUser  exceptioen string "+e );
            }

        });

    }


    /**
     *   @brief 设置支付回调
     */
    public static void setPayCallFunc(int callfunc)
    {
        // Stores the Lua handle in GooglePayManager; this class keeps no copy of it.
        GooglePayManager.getInstance().setPayCallFunc(callfunc );
    }

    /**
     *   @brief 连接google成功时调用
     */
    public static void setStartGoogleCallFunc(int callfunc)
    {
        GooglePayManager.getInstance().setStartGoogleCallFunc(callfunc );
    }

    /**
     *   @brief 调用GooglePlay的商品信息
     */
    public static void  setProductInfoCallFunc(int callfunc )
    {
        GooglePayManager.getInstance().setProductInfoCallFunc(callfunc);
    }

    /**
     *   @brief 调用查询历史
     */
    public static void  setQueryHistFunc(int callfunc )
    {
        GooglePayManager.getInstance().setQueryHistFunc(callfunc);
    }

    /** 调用某个商品的购买 */
    private static  void  payWares(String wareId )
    {
        GooglePayManager.getInstance().payWares(wareId);
    }

    /**
     *   @brief 设置补单回调
     */
    public static void setGoogleBuDanCallFunc(int callfunc)
    {
        GooglePayManager.getInstance().setGoogleBuDanCallFunc(callfunc);
    }

    //获得是否安装FaceBook， 0 未安装 1安装
    public static String getFBIsInstall(){
       // Answers from the package check made in onCreate.
       if(m_bIsInstallFB){
            return "1";
        }
        else{
            return "0";
        }
    }

    public  static void dispatchInitBilling(int callfunc)
    {
        // 初始化支付
        GooglePayManager.getInstance().dispatchInitBilling( callfunc);
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The GL view uses 5-6-5 RGB, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
        return cocos2dxGLSurfaceView;
    }

    /**
     * Stores the handle that the consent form callback calls with "1"; a handle set after the form
     * has closed is not called by this class.
     */
    public static void  setStartZTCallFunc(int callfunc){
        m_nStartZTCallFunC = callfunc;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is passed to the Lua global g_NativeGlobalFunc with "ok", and returning
            // false leaves the event unhandled here; other keys go to the base class.
            toLuaGlobalFunC(g_NativeGlobalFunc,"ok");
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }

    public static  void  toStorUpdateApp()
    {
    }


    /**
     * Startup order: engine setup, static wiring, ad IDs, the ad path chosen by country, Firebase,
     * remote config, AppsFlyer and billing. Later steps read the statics set by earlier ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Virtual buttons are turned off before the base onCreate runs.
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        if(getGLSurfaceView() != null) {
            getGLSurfaceView().setMultipleTouchEnabled(false);
        }
        try {
            // Loads android.os.AsyncTask on the main thread at startup; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        // When this activity is not the root of its task, everything below is skipped, so no
        // static field is pointed at this instance.
        if (!isTaskRoot()) {
            return;
        }
        mainActiveSwitch = this;
        // MyTools must be set up here, because getIsTestAd is read right after and getIsRelease
        // later in onCreate and createConsentRequest.
        MyTools.getInstance().initSwitch(mainActiveSwitch);

        // getIsTestAd picks between two sets of unit IDs; each branch assigns all six fields.
        if (MyTools.getInstance().getIsTestAd()) {
            APP_ID = "ca-app-pub-3940256099942544~3347511713";
            AD_BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
            AD_VIDEO_ID = "ca-app-pub-3940256099942544/5224354917";
            AD_CHAYESHI_ID = "ca-app-pub-3940256099942544/1033173712";
            AD_CHAYESHI_ID2 = "ca-app-pub-3940256099942544/1033173712";
            AD_CHAYESHI_ID3 = "ca-app-pub-3940256099942544/1033173712";

        }else {

            APP_ID = "ca-app-pub-0000000000000000~0000000000";
            AD_BANNER_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
            AD_VIDEO_ID = "ca-app-pub-0000000000000000/0000000002";
            AD_CHAYESHI_ID2 ="ca-app-pub-0000000000000000/0000000004";
            AD_CHAYESHI_ID ="ca-app-pub-0000000000000000/0000000003";
            AD_CHAYESHI_ID3 ="ca-app-pub-0000000000000000/0000000005";
        }

        // These statics must point at this activity before the country branch, since initManager
        // and the consent thread read them.
        mActivity = this;
        this.mainActive = this;
        this.mFbSdk = this;
        this.instance = this;
        this.mMaxAdMgr  = this;
        this.mMaxActivie = this;
        try {
            // getPackageInfo throws NameNotFoundException when com.facebook.katana is absent,
            // which is how the check answers false.
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            m_bIsInstallFB = true;
        } catch (PackageManager.NameNotFoundException e) {
            m_bIsInstallFB = false;
        }

        if (isCountry_RU()){
            initManager();
        }
        else{
            // The consent work runs on a new thread; createConsentRequest, including its direct
            // initializeMobileAdsSdk call, runs on it.
            Thread myGDPRThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    consentInformation = UserMessagingPlatform.getConsentInformation(mainActive);
                    createConsentRequest(1);
                }
            });
            myGDPRThread.start();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Crashlytics collection is enabled and unsent reports are sent; non-release builds also
        // add a log line.
        if(FirebaseApp.getInstance() != null){
            Log.i(TAG, "111firebaseApp is not null!!! ");
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            if (crashlytics != null){
                Log.i(TAG, "222firebaseApp is not null!!! ");
                crashlytics.setCrashlyticsCollectionEnabled(true);
                crashlytics.sendUnsentReports();
                if (!MyTools.getInstance().getIsRelease()){
                    crashlytics.log("Crash");
                }
            }
        }

        RemoteConfigMgr.getInstance().initData(this);
        initAppsFlyer();
        GooglePayManager.getInstance().initGPManager(instance);
    }

    public void initAppsFlyer(){
        AFApplicationNew.initAppsFlyer();
    }

    public void setUMP(int UMPFLag){
        this.m_iUMP  = UMPFLag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.i(TAG , "55555555555555555555555onActivityResult ");
        // Activity results are forwarded to the FBSdk callback when one exists.
        if(FBSdk.getInstance() != null){
            if(FBSdk.getInstance().getFbCallBack()!=null )
                FBSdk.getInstance().getFbCallBack().onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner view is resumed after super here and paused before super in onPause.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {

        // Destroys and drops the banner view; bannerLayout and any loaded full-screen ads are left
        // as they are.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
         //add detect click
        DetectTouchUtils.activityOnTouch("org.coco2dx", me);

        // Each touch is first handed to SafeDK's DetectTouchUtils with the tag org.coco2dx, then
        // dispatched normally.
        return super.dispatchTouchEvent(me);
    }

    /**
     * Starts an activity from context after logging and passing the intent to SafeDK's ad click
     * detection; a null intent does nothing.
     */
    public static void safedk_Context_startActivity(Context context, Intent activityIntent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (activityIntent == null)
            return;

        //add detect ad
        BrandSafetyUtils.detectAdClick(activityIntent, "org.coco2dx");

        context.startActivity(activityIntent);
    }
}
