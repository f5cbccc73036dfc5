// Stand-in for the AppLovin MAX SDK: load and show of a full-screen ad, with callbacks on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Readiness depends only on AppLovinSdk.noFill at load time. A show needs no earlier load: it
 * clears readiness, then posts displayed, onShown and hidden in one burst.
 */
abstract class MaxFullscreenAd implements MaxAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final MaxError NO_FILL = new MaxError() {
        public int getCode() {
            return 204;
        }

        public String getMessage() {
            return "No Fill";
        }
    };

    private final String adUnitId;
    MaxAdListener listener;
    private boolean ready = false;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        MAIN.post(() -> {
            ready = !AppLovinSdk.noFill;
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdLoaded(this);
            } else {
                listener.onAdLoadFailed(adUnitId, NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdDisplayed(this);
            onShown();
            listener.onAdHidden(this);
        });
    }

    void onShown() {
    }

    public void destroy() {
        listener = null;
    }
}
