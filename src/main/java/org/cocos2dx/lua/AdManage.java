/*
 * Singleton coordinator for banner, interstitial and rewarded ads. init() sets up the banner at
 * once, then 30 seconds later initializes the AppLovin SDK with the MAX mediation provider. The
 * SDK callback sets isInitMaxAd, initializes the interstitial and rewarded wrappers, and loads the
 * first banner and rewarded ads. The static show, hide and load helpers forward to the ad objects
 * reached through getInstance(), so they act on whichever instance the singleton holds. getUnitID
 * maps string type codes to ad unit ID strings.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.cocos2dx.lua.ads.AdsBanner;
import org.cocos2dx.lua.ads.AdsInterstitial;
import org.cocos2dx.lua.ads.AdsRewarded;

public class AdManage {
    private LinearLayout bannerLayout;

    private AdsBanner admobBanner = new AdsBanner();
    /**
     * Static, so every AdManage instance shares this one rewarded wrapper.
     */
    private static AdsRewarded admobRewarded = new AdsRewarded();
    private AdsInterstitial admobInterstitial = new AdsInterstitial();

    private static String BANNER_TYPE = "0";
    private static String INTERSTITIAL_TYPE2 = "2";
    private static String INTERSTITIAL_TYPE1 = "1";
    /**
     * Same code as INTERSTITIAL_TYPE2, so getUnitID("2") returns AD_UNIT_ID_2 for either meaning.
     */
    private static String NATIVE_TYPE = "2";
    private static String SPLASH_TYPE = "5";
    private static String REWARDED_TYPE = "8";

    private static boolean isVideoRewarded = false;
    private static boolean isVideoClose = false;

    private int screenWidth;
    private String adPos;

    public static Handler delayInitHandler = new Handler();
    private MaxAdView adView;

    /**
     * volatile lets the double-checked locking in getInstance() publish a fully constructed object
     * to other threads.
     */
    private static volatile AdManage mInstace;

    private String AD_BANNER_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private String AD_UNIT_ID_2       = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    private String AD_UNIT_ID_1     = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    private String AD_VIDEO_ID       = "YOUR_REWARDED_AD_UNIT_ID";


    public AdsBanner getADBanner(){
        return admobBanner;
    }
    public AdsInterstitial getInterstitalAd(){
        return admobInterstitial;
    }
    public AdsRewarded getRewardedAd(){
        return admobRewarded;
    }

    public AdManage() {
    }

    public static AdManage getInstance(){
        //单例模式
        if(mInstace == null){
            synchronized(AdManage.class){
                if(mInstace == null){
                    mInstace = new AdManage();
                }
            }
        }
        return mInstace;
    }

    public void GetGAID(final Context pContext){
        // The advertising ID lookup blocks, so it runs on a new background thread rather than the
        // caller's thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                 AdvertisingIdClient.Info adInfo = null;
                try {
                    // 获得GAID
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(pContext);
                    adInfo.getId();
                } catch (Exception e) {
                    // Any failure, such as Play services being unavailable, is only printed and
                    // the thread ends.
                    e.printStackTrace();
                }
            }
        });

        // 启动线程
        thread.start();
    }

    /**
     * adType must be non-null because equals is called on it. For example, "8" returns
     * AD_VIDEO_ID, while "5" (SPLASH_TYPE) matches no branch and yields an empty string.
     */
    public String getUnitID(String adType){
        if(adType.equals(BANNER_TYPE)){
            return AD_BANNER_UNIT_ID;
        }else if(adType.equals(REWARDED_TYPE)){
            return AD_VIDEO_ID;
        }else if(adType.equals(INTERSTITIAL_TYPE2)){
            return AD_UNIT_ID_2;
        }else if(adType.equals(INTERSTITIAL_TYPE1)){
            return AD_UNIT_ID_1;
        }else {
            return "";
        }
    }

    public void init(final Context pContext, int width, Activity pMainActivity, int height){
        mainActive = pContext;
        screenWidth = width;

        // 初始化banner
        admobBanner.init(pContext, width,pMainActivity,height);
        // Copies the context now, so the delayed callback uses the context from this call.
        final Context mainContext = mainActive;

        // 延时启动ad
        delayInitHandler.postDelayed(new Runnable() {
            public void run() {
                AppLovinSdkInitializationConfiguration initConfig =
                        AppLovinSdkInitializationConfiguration
                                .builder("YOUR_APPLOVIN_SDK_KEY", pContext)
                                .setMediationProvider("max")
                                .build();

                AppLovinSdk.getInstance(pContext)
                        .initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                            @Override
                            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                                // AppLovin SDK is initialized, start loading ads!
                                isInitMaxAd = true;

                                // Interstitial and rewarded wrappers are initialized only after
                                // the SDK is ready, unlike the banner.
                                admobInterstitial.init(mainContext);
                                admobRewarded.init(mainContext);

                                // Loads through getInstance() rather than this instance's own
                                // banner field.
                                getInstance().getADBanner().loadMaxBannerAd();
                                initVideoAd();
                            }
                        });
            }
        }, 30000);
    }

    /// 加载ad
    public static void initVideoAd() {
        getInstance().admobRewarded.initVideoAd();
    }

    //隐藏banner
    public static void hideBannerAd(){
        getInstance().admobBanner.hideBannerAd();
    }

    //展示banner
    public static void showBannerAd(String adPos){
        getInstance().admobBanner.showBannerAd(adPos);
    }

    //显示励信广告
    public static void showRewardVideoAd() {
        getInstance().admobRewarded.showRewardVideoAd();
    }

    public static void destroyAllAd(){

    }

    public static void loadInterstitalAd(String intervalStr){
        getInstance().admobInterstitial.loadInterstitalAd(intervalStr);
    }

    public static void showInterstitialAd(int gold){
    }

    public void FAEvent(String p){

    }

    public void FAEventWithParam(String p,String[] pKey, String[] pParam) {

    }


    /**
     * Field initializers run during construction, so this is null until init() is called.
     */
    private Context mainActive = null;
    public final String TAG = "ADManage";
    public boolean isMaxTestAd = false;
    public boolean isInitMaxAd = false;

    /**
     * Stays false until the AppLovin initialization callback runs; callers can check it before
     * showing ads.
     */
    public boolean getIsInitMaxAd(){
        return isInitMaxAd;
    }
}
