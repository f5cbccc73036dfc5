/*
 * Loads and shows AppLovin MAX interstitials in two independent slots, each with its own unit ID
 * from AdManage, its own load status string and its own retry counter. init must run first to
 * store the context, which is later cast to AppActivity, and both unit IDs. loadInterstitalAd
 * picks a slot by its tag. Each slot's listener reloads after its ad is hidden or fails to
 * display, and retries failed loads with exponential backoff. showInterstitialAd copies one slot
 * into minterstitialAd and shows it on the UI thread, and the outcome goes into shared static
 * strings that getShowAdChayeResult joins for polling.
 */
package org.cocos2dx.lua.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.AdManage;
import org.cocos2dx.lua.AppActivity;

public class AdsInterstitial {

    private static Context mainActive;


    /**
     * Consecutive load failures for slot 1 and for slot 2; each counter sets its slot's retry
     * delay and goes back to 0 on a successful load.
     */
    private int retryAttempt;
    private int retryAttempt2;
    private int insUnitIdIdex = 0;
    private int insReLoadTime = 1;
    private int curInsReloadTime = 0;


    private static MaxInterstitialAd interstitialAd1;
    private static String AD_INTERSTITIAL_ID1;
    private static String INTERSTITIAL_TYPE1 = "1";

    private static MaxInterstitialAd interstitialAd2;
    private static String AD_INTERSTITIAL_ID2;
    private static String INTERSTITIAL_TYPE2 = "2";



    /**
     * Show outcome shared by both slots: videoAdChayeIsFnh becomes "1" once a show attempt has
     * ended, and videoAdChayeState tells how it ended.
     */
    public static String videoAdChayeIsFnh = "0";
    public static String videoAdChayeState = "0";  //0 加载中    1  播放中   2  播放失败    3   播放完成


    public static String videoAdChayeLoad1 = "0"; //0 没有加载   1  加载中    2    加载成功    3    加载失败
    public static String videoAdChayeLoad2 = "0";

    /**
     * Slot picked by the latest showInterstitialAd and read by its queued UI-thread block, so a
     * second call before that block runs changes which ad is shown.
     */
    private static MaxInterstitialAd minterstitialAd;

    /**
     * Detaches the listener before destroying, then drops the reference so that the next load
     * builds a fresh instance.
     */
    public static void resetInterstitialAd1() {
        if (interstitialAd1 != null) {
            interstitialAd1.setListener(null);
            interstitialAd1.destroy();
            interstitialAd1 = null;
        }
    }

    public static void resetInterstitialAd2() {
        if (interstitialAd2 != null) {
            interstitialAd2.setListener(null);
            interstitialAd2.destroy();
            interstitialAd2 = null;
        }
    }


    /**
     * Must run before any load or show, since both unit IDs and the context used there are stored
     * only here.
     */
    public void init(Context context)
    {
        mainActive = context;

        AD_INTERSTITIAL_ID2 = AdManage.getInstance().getUnitID(INTERSTITIAL_TYPE2);
        AD_INTERSTITIAL_ID1 = AdManage.getInstance().getUnitID(INTERSTITIAL_TYPE1);
    }

    /**
     * Destroys both slots but leaves videoAdChayeLoad1 and videoAdChayeLoad2 as they were; while
     * either one is "1", the matching load call returns early.
     */
    public void destoryAllInter(){

        if (interstitialAd1 != null) {
            interstitialAd1.setListener(null);
            interstitialAd1.destroy();
            interstitialAd1 = null;
        }
        if (interstitialAd2 != null) {
            interstitialAd2.setListener(null);
            interstitialAd2.destroy();
            interstitialAd2 = null;
        }
    }

    /**
     * Tag "1" selects slot 1; any other value, null included, selects slot 2.
     */
    public void loadInterstitalAd(String adTag){
        if(adTag != null && adTag.equals("1")) {
            loadInterstitalAd1();
        }else{
            loadInterstitalAd2();
        }
    }
    public void loadInterstitalAd1(){
        if(!AdManage.getInstance().getIsInitMaxAd()){
            return;
        }
        if (mainActive == null) return;
        AppActivity appActivity = (AppActivity) mainActive;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A load already in progress ("1") is left alone. A ready ad is kept, and any
                // other existing instance is destroyed and replaced.
                if (videoAdChayeLoad1.equals("1")) return;
                if (interstitialAd1 != null) {
                    if (interstitialAd1.isReady()) return;
                    resetInterstitialAd1();
                }
                interstitialAd1 = new MaxInterstitialAd(AD_INTERSTITIAL_ID1, appActivity);
                if (interstitialAd1 != null) {
                    interstitialAd1.setListener(new MaxAdListener() {
                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            // After the ad closes, the same instance is reloaded for the next show
                            // and the outcome is marked complete ("3", finished).
                            if (interstitialAd1 != null) {
                                interstitialAd1.loadAd();
                            }
                            videoAdChayeState = "3";
                            videoAdChayeIsFnh = "1";
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            videoAdChayeLoad1 = "3";
                            // Get the ad load failure details
                            int errorCode = error.getCode();
                            String exception = error.getMessage();

                            // Retry with exponential backoff, capped at 64 seconds.

                            retryAttempt++;
                            // Example: retryAttempt 1 gives 2^1 = 2 s, 3 gives 8 s, and any count
                            // from 6 up gives 2^6 = 64 s.
                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                            // new Handler() binds to the looper of the thread delivering this
                            // callback. The retry reads interstitialAd1 only when it fires, so it
                            // reloads whatever instance holds the slot at that moment.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (interstitialAd1 != null) {
                                        interstitialAd1.loadAd();
                                    }
                                }
                            }, delayMillis);


                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            videoAdChayeLoad1 = "2";
                            // Reset retry attempt
                            retryAttempt = 0;
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            // Display failure ends the attempt as failed ("2") and reloads so that
                            // the slot can be ready again.
                            videoAdChayeState = "2";
                            videoAdChayeIsFnh = "1";

                            if (interstitialAd1 != null) {
                                interstitialAd1.loadAd();
                            }
                        }
                    });
                }

                // Marked as loading only after the listener is attached and just before loadAd.
                videoAdChayeLoad1 = "1";
                if (interstitialAd1 != null) {
                    interstitialAd1.loadAd();
                }
            }
        });

    }

    public void loadInterstitalAd2(){
        if(!AdManage.getInstance().getIsInitMaxAd()){
            return;
        }
        if (mainActive == null) return;
        AppActivity appActivity = (AppActivity) mainActive;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoAdChayeLoad2.equals("1")) return;

                // As for slot 1, a ready ad is kept and any other instance is replaced.
                if (interstitialAd2 != null && interstitialAd2.isReady()) return;
                resetInterstitialAd2();

                interstitialAd2 = new MaxInterstitialAd(AD_INTERSTITIAL_ID2, appActivity);
                if (interstitialAd2 != null) {
                    interstitialAd2.setListener(new MaxAdListener() {
                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            if (interstitialAd2 != null) {
                                interstitialAd2.loadAd();
                            }
                            videoAdChayeState = "3";
                            videoAdChayeIsFnh = "1";

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            videoAdChayeLoad2 = "3";
                            String.format("code: %d, message: %s", error.getCode(), error.getMessage());

                            retryAttempt2++;
                            // Same backoff as slot 1, counted separately by retryAttempt2.
                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt2)));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (interstitialAd2 != null) {
                                        interstitialAd2.loadAd();
                                    }
                                }
                            }, delayMillis);


                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            videoAdChayeLoad2 = "2";

                            retryAttempt2 = 0;
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            videoAdChayeState = "2";
                            videoAdChayeIsFnh = "1";
                            if (interstitialAd2 != null) {
                                interstitialAd2.loadAd();
                            }

                        }
                    });
                }
                videoAdChayeLoad2 = "1";
                if (interstitialAd2 != null) {
                    interstitialAd2.loadAd();
                }
            }
        });

    }

    /**
     * Resets the shared outcome to "0"/"0" before trying, so pollers see an attempt in progress.
     * If MAX is not initialized, it returns without touching the outcome.
     */
    public void showInterstitialAd(int adTag){
        if(!AdManage.getInstance().getIsInitMaxAd()){
            return;
        }
        videoAdChayeState = "0";
        videoAdChayeIsFnh = "0";

        // The cast happens before the null check; a null mainActive casts to null and marks the
        // attempt as failed and finished at once.
        Activity curActivity = (AppActivity) mainActive;
        if (curActivity == null) {
            videoAdChayeState = "2";
            videoAdChayeIsFnh = "1";
            return;
        }

        if(adTag == 1){
            // A null slot leaves nothing to show, and the attempt fails below.
            minterstitialAd = interstitialAd1;

        }else{
            minterstitialAd = interstitialAd2;
        }

        // Readiness is checked on the UI thread. A slot that is null or not ready marks the show
        // as failed ("2") and finished, and no load is started here.
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (minterstitialAd != null && minterstitialAd.isReady()) {
                    minterstitialAd.showAd();
                } else {
                    videoAdChayeState = "2";
                    videoAdChayeIsFnh = "1";
                }
            }
        });
    }

    public static String getShowAdChayeResult() {
        return videoAdChayeIsFnh + "@@" + videoAdChayeState;
    }

    public static void setShowAdChayeResult() {
        videoAdChayeIsFnh = "0";
        videoAdChayeState = "0";
    }

    /**
     * Returns "3" when slot 1 holds a ready ad and "4" otherwise, including before any load;
     * hadChayeVideoAd2 does the same for slot 2.
     */
    public static String hadChayeVideoAd1() {
        if (interstitialAd1 != null && interstitialAd1.isReady()) {
            return "3";
        }
        return "4";
    }

    public static String hadChayeVideoAd2() {
        if (interstitialAd2 != null && interstitialAd2.isReady()) {
            return "3";
        }
        return "4";
    }
}
