package org.cocos2dx.lua;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Google Play's in-app review flow: request it, launch it, then tell the listener.
 */
public class GooglePlayCore {
    private static volatile GooglePlayCore mInstance;

    public interface GooglePlayFlowListener {
        void OnCompleteListener();

        void OnErrorListener();
    }

    public static GooglePlayCore getInstance() {
        if (mInstance == null) {
            synchronized (GooglePlayCore.class) {
                if (mInstance == null) {
                    mInstance = new GooglePlayCore();
                }
            }
        }
        return mInstance;
    }

    private GooglePlayCore() {
    }

    /**
     * A failed request calls OnErrorListener. Once launched, the flow ends in OnCompleteListener
     * whatever the user did, as Play does not tell.
     */
    public static void launchGooglePlay(final Activity activity, final GooglePlayFlowListener listener) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                listener.OnErrorListener();
                return;
            }
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(flow -> listener.OnCompleteListener());
        });
    }
}
