// Stand-in for Google Mobile Ads: a banner view that loads without a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Every unit is served alike here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener paidListener) {
        this.paidListener = paidListener;
    }

    /** Null until an ad has loaded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Loads, then makes one impression, which is paid if a paid-event listener is set by then. */
    public void loadAd(AdRequest request) {
        onMain(() -> {
            if (MobileAds.noFill) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError());
                return;
            }
            responseInfo = new ResponseInfo();
            if (adListener != null) adListener.onAdLoaded();
            if (adListener != null) adListener.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(new AdValue());
        });
    }

    /** A click on a loaded banner opens the ad. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (responseInfo != null) {
            onMain(() -> {
                if (adListener != null) adListener.onAdOpened();
            });
        }
        return true;
    }

    /** A banner that never refreshes has nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops the listeners, so nothing is heard after. */
    public void destroy() {
        adListener = null;
        paidListener = null;
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
