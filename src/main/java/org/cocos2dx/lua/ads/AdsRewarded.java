/*
 * Loads and shows one AppLovin MAX rewarded ad, held in static fields shared by every instance,
 * and reports progress through string codes. init must run first: it stores the context, which
 * must be an AppActivity, and looks up the unit id from AdManage. initVideoAd creates the ad and
 * its listener once and starts a load on the UI thread. The listener advances videoRewardLoad and,
 * after each show, writes videoAdState and videoIsFinish and starts the next load.
 * showRewardVideoAd shows a ready ad or reports failure, and Lua polls videoResult and clears it
 * with setVideoResult before the next show.
 */
package org.cocos2dx.lua.ads;

import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.AdManage;
import org.cocos2dx.lua.AppActivity;

/**
 * Rewarded video over AppLovin MAX. Show results are written to AppActivity.videoIsFinish and
 * AppActivity.videoAdState with AppActivity's codes, so Lua reads them the same way on both paths.
 */
public class AdsRewarded {

    private static Context mainActive;

    /**
     * Counts consecutive load failures for the backoff, and onAdLoaded sets it back to zero. It
     * lives on the instance, while the ad is static, so the count belongs to whichever instance
     * created the ad's listener.
     */
    private int retryAttempt;

    private static MaxRewardedAd rewardedAd;
    private static String AD_REWARDED_ID;
    private static String REWARDED_TYPE = "8";

    public static String videoRewardLoad = "0"; //0 没有加载   1  加载中    2    加载成功    3    加载失败

    public void init(Context context)
    {
        mainActive = context;

        AD_REWARDED_ID = AdManage.getInstance().getUnitID(REWARDED_TYPE);
    }

    public void initVideoAd(){
        // Until AdManage reports MAX initialised, nothing loads, and a later call has to start the
        // load.
        if(!AdManage.getInstance().getIsInitMaxAd()){
            return;
        }
        if (mainActive == null) return;
        AppActivity appActivity = (AppActivity) mainActive;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A load already in flight blocks a new one, and a ready ad is kept.
                if (videoRewardLoad.equals("1")) return;
                if (rewardedAd != null && rewardedAd.isReady()) return;
                // The listener is attached only when the ad is first created; later calls just
                // start another load.
                if (rewardedAd == null) {
                    rewardedAd = MaxRewardedAd.getInstance(AD_REWARDED_ID, appActivity);
                    rewardedAd.setListener(new MaxRewardedAdListener() {
                        @Override
                        public void onUserRewarded(MaxAd ad, MaxReward reward) {
                            AppActivity.videoAdState = "3";
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            // Closed before the reward arrived: "4".
                            if (!AppActivity.videoAdState.equals("3")) {
                                AppActivity.videoAdState = "4";
                            }
                            AppActivity.videoIsFinish = "1";
                            // Starts the next load at once, so an ad can be ready for the
                            // following show.
                            rewardedAd.loadAd();
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            videoRewardLoad = "3";

                            // Same backoff as the interstitials: 2^min(6, n) seconds.
                            retryAttempt++;
                            // For example, the first failure waits 2 s and the second 4 s; from
                            // the sixth failure on, the wait stays at 64 s, because the exponent
                            // stops at 6.
                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                            // Handler() binds to the calling thread's looper, so the retry runs on
                            // the thread that delivered the failure.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardedAd.loadAd();
                                }
                            }, delayMillis);
                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            videoRewardLoad = "2";
                            retryAttempt = 0;
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            // A failed display ends the attempt as "1@@2", the same code that
                            // showRewardVideoAd writes when no ad is ready.
                            AppActivity.videoAdState = "2";
                            AppActivity.videoIsFinish = "1";
                            rewardedAd.loadAd();
                        }
                    });
                }

                videoRewardLoad = "1";
                rewardedAd.loadAd();
            }
        });
    }

    /**
     * Without a ready ad the attempt ends at once as failed ("1@@2") and a load starts.
     */
    public void showRewardVideoAd(){
        // Without init there is no activity to post to, so the failure is written at once on the
        // calling thread.
        if (mainActive == null) {
            AppActivity.videoAdState = "2";
            AppActivity.videoIsFinish = "1";
            return;
        }
        ((AppActivity) mainActive).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is written on success here; videoIsFinish stays "0" until the listener
                // reports the close or a display failure.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    rewardedAd.showAd();
                } else {
                    AppActivity.videoAdState = "2";
                    AppActivity.videoIsFinish = "1";
                    // initVideoAd posts its own UI-thread task, so the load begins after this task
                    // returns.
                    initVideoAd();
                }
            }
        });
    }

    /**
     * "3" means an ad is ready to show. "4" covers everything else.
     */
    public static String hadRewardedVideoAd() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            return "3";
        }
        return "4";
    }

    public static String videoResult() {
        // For example, "1@@3" is a rewarded ad, "1@@4" one closed before the reward, and "1@@2"
        // one that could not be shown.
        return AppActivity.videoIsFinish + "@@" + AppActivity.videoAdState;
    }

    public static void setVideoResult() {
        // This must run before the next show: onAdHidden keeps a "3" that is already present, so a
        // stale "3" would report an early close as rewarded.
        AppActivity.videoAdState = "0";
        AppActivity.videoIsFinish = "0";
    }

    /**
     * Does nothing, as its AdMob twin in AppActivity.
     */
    public static void setVideoResult2() {
    }
}
