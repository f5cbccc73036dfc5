/*
 * Manages one AppLovin MAX banner view that is built once, attached to the bottom of the
 * activity's content frame and kept hidden until asked for. init stores the context, activity,
 * screen width and unit ID taken from AdManage. loadMaxBannerAd then builds the view on the UI
 * thread, while showBannerAd and hideBannerAd only move the view and switch its visibility. Load
 * status and visibility live in static fields shared with the static entry points, so
 * loadBannerAd1 and isLoadBannerAd act on whatever view the last loadMaxBannerAd created. Each
 * loading or showing call returns early until AdManage reports that MAX is initialized.
 */
package org.cocos2dx.lua.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.lua.AdManage;
import org.cocos2dx.lua.AppActivity;

import puzzle.number.bubbleshooter.R;

public class AdsBanner {

    public static String TAG = "AdsBanner";

    /**
     * These are static, so every instance and the static methods share one banner view, activity,
     * root view and status.
     */
    public static Activity mActivity;
    public static Context mainActive;
    public static MaxAdView mAdView;

    public static ViewGroup rootView;

    /**
     * Key passed to AdManage.getUnitID to look up the banner unit ID.
     */
    private static String BANNER_TYPE = "0";

    /**
     * Pixel width that showBannerAd halves to offset the left-aligned positions.
     */
    public static int  screenWidth = 0;
    public static int  maxAdWidth = 0;
    /**
     * Last position passed to showBannerAd, read later by its queued UI-thread block.
     */
    public static String  adPos;

    private String AD_Banner_ID;

    public static String bannerIsLoadSuccess = "0"; //1 成功数据初始化状态     2 加载失败状态    4 加载中

    public static boolean m_bIsBannerShow = false;

    /**
     * Must run before loadMaxBannerAd, which calls mActivity.runOnUiThread before any null check
     * and builds the view with the unit ID fetched here.
     */
    public void init(Context context, int sw, Activity activitys, int maAWidth) {
        mainActive = context;
        screenWidth = sw;
        maxAdWidth = maAWidth;

        AD_Banner_ID = AdManage.getInstance().getUnitID(BANNER_TYPE);
        mActivity = activitys;

    }

    /**
     * Set before the UI block runs and never cleared in this class, so each instance builds the
     * banner view at most once; later reloads go through loadBannerAd1.
     */
    private boolean m_isInitBanner = false;
    public void loadMaxBannerAd(){
        if(!AdManage.getInstance().getIsInitMaxAd()){
            return;
        }
        if (m_isInitBanner) return;

        m_isInitBanner = true;
        mActivity.runOnUiThread(() ->
        {
            try {
                if (mActivity == null) {
                    Log.i(TAG, " loadMaxBannerAd    mActivity is null!!!");
                    return;
                }

                Log.i(TAG, " loadMaxBannerAd    AD_Banner_ID ="+AD_Banner_ID +"=");

                mAdView = new MaxAdView( AD_Banner_ID, mainActive );

                // Banner height from resources.
                int heightDp = mActivity.getResources().getDimensionPixelSize( R.dimen.banner_height );

                // Full width, fixed height, anchored to the bottom of the content FrameLayout;
                // showBannerAd later rewrites the gravity and left margin on these same params.
                FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightDp );
                adViewLayoutParams.gravity = Gravity.BOTTOM;
                mAdView.setLayoutParams( adViewLayoutParams )
                ;

                // android.R.id.content is the activity's content frame, so the banner is layered
                // over the game view inside that FrameLayout.
                rootView = mActivity.findViewById(android.R.id.content);
                rootView.addView(mAdView);

                mAdView.loadAd();

                // Clearing first drops any earlier listener before the new one is attached.
                mAdView.setListener(null);
                mAdView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        bannerIsLoadSuccess = "1";

                        Log.i(TAG, "onAdLoaded 222");

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        Log.i(TAG, "onAdDisplayFailed ");
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        Log.i(TAG, "onAdClicked ");


                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                        // Only the status is updated on failure; no retry is scheduled here, so a
                        // reload must come through loadBannerAd1.
                        bannerIsLoadSuccess = "2";

                        String ErrorStr = error.getMessage();

                        Log.i(AdManage.getInstance().TAG, "222 onAdFailedToLoad: " + "(banner)" + ErrorStr);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    // [Optional Api] Use callbacks for ad expansion and collapsing
                    @Override
                    public void onAdExpanded(MaxAd ad) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {

                    }
                });
                // Marks the load as in progress once the listener is in place; the callbacks above
                // replace it with "1" or "2".
                bannerIsLoadSuccess = "4";

                // The banner stays hidden after loading until showBannerAd makes it visible.
                mAdView.setVisibility(View.INVISIBLE);
                m_bIsBannerShow = false;

            }
            catch ( Exception e )
            {

            }
        } );
    }

    /**
     * Reloads only an existing view and does nothing until loadMaxBannerAd has created mAdView. It
     * swaps in a listener that only records load success or failure, and it sets the status to
     * loading before loadAd is called.
     */
    public static void loadBannerAd1(){
        if(!AdManage.getInstance().getIsInitMaxAd()){
            return;
        }
        if (mActivity == null) return;

        mActivity.runOnUiThread(() ->
        {
            if (mAdView == null)
            {
                return;
            }

            bannerIsLoadSuccess = "4";

            mAdView.loadAd();
            mAdView.setListener(null);
            mAdView.setListener(new MaxAdViewAdListener()
            {
                @Override
                public void onAdLoaded(MaxAd maxAd)
                {
                    bannerIsLoadSuccess = "1";
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    bannerIsLoadSuccess = "2";

                    String ErrorStr = error.getMessage();

                    ErrorStr = error.getCode() + "";

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }
            });
        });
    }

    /**
     * Drops the view but does not reset m_isInitBanner or bannerIsLoadSuccess, so isLoadBannerAd
     * can still report "1" and this instance's loadMaxBannerAd will not build a new view.
     */
    public void destoryBanner() {
        if (null != mAdView) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * Returns "0" when MAX is not initialized or there is no view or context; otherwise it queues
     * a reposition and show on the UI thread. mainActive is cast to AppActivity, so init must have
     * received that activity as its context.
     */
    public String showBannerAd(String position) {
        if(!AdManage.getInstance().getIsInitMaxAd()){
            return "0";
        }
        if (null == mAdView) {
            return "0";
        }
        if (null == mainActive) {
            return "0";
        }

        AppActivity mainActivity = (AppActivity) mainActive;

        adPos = position;

        // Copied into a local so that the anonymous Runnable uses the width as it was at call
        // time.
        int _screenWidth = screenWidth;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                FrameLayout.LayoutParams adViewLayoutParams = (FrameLayout.LayoutParams) mAdView.getLayoutParams();
                if (null != adViewLayoutParams) {
                    // Any other position string keeps the previous gravity and margin but still
                    // shows the banner. Example: with screenWidth 1080, "bottom-left" sets
                    // leftMargin to -540, which shifts the full-width view half a screen to the
                    // left.
                    if (adPos.equals("top")) {
                        adViewLayoutParams.gravity = Gravity.TOP;
                        adViewLayoutParams.leftMargin = 0;
                    } else if (adPos.equals("top-left")) {
                        adViewLayoutParams.gravity = Gravity.TOP;
                        adViewLayoutParams.leftMargin = -_screenWidth/2;
                    } else if (adPos.equals("bottom")) {
                        adViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        adViewLayoutParams.leftMargin = 0;
                    } else if (adPos.equals("bottom-left")) {
                        adViewLayoutParams.gravity = Gravity.BOTTOM;
                        adViewLayoutParams.leftMargin = -_screenWidth/2;
                    }
                }

                // Checked again because destoryBanner may have cleared mAdView before this queued
                // block runs.
                if (null != mAdView) {
                    mAdView.setLayoutParams(adViewLayoutParams);
                    mAdView.setVisibility(View.VISIBLE);
                    m_bIsBannerShow = true;
                }
            }
        });

        // runOnUiThread runs the block at once only when called on the UI thread. Otherwise the
        // block is queued, so the answer is the state it leaves: shown, as there is a view.
        String state = "0";
        if(m_bIsBannerShow || null != mAdView){
            Log.i(AdManage.getInstance().TAG, "showBannerAd: m_bIsBannerShow  is true ");
            state = "1";
        } else {
            Log.i(AdManage.getInstance().TAG, "showBannerAd: m_bIsBannerShow  is false ");
        }

        return state;
    }

    /**
     * Keeps the view in the layout and only makes it invisible, so a later showBannerAd can reveal
     * it without another load.
     */
    public void hideBannerAd() {
        if (null == mAdView || null == mActivity) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            if (null != mAdView) {
                mAdView.setVisibility(View.INVISIBLE);
                m_bIsBannerShow = false;
            }
        });
    }

    /**
     * Static, so callers can poll the shared load status without holding an instance.
     */
    public static String isLoadBannerAd() {
        return bannerIsLoadSuccess;
    }

    /**
     * Reads the view's actual visibility rather than m_bIsBannerShow, so the result stays "0"
     * until a queued showBannerAd block has run.
     */
    public String isBannerShow() {
        String state = "0";
        if (null != mAdView && mAdView.getVisibility() == View.VISIBLE) {
            state = "1";
        }
        return state;
    }

    /**
     * Returns true whatever the banner's state is.
     */
    public boolean isViewVisible() {
        return true;
    }
}
