/*
 * Keeps one process-wide instance that owns a Facebook CallbackManager and ShareDialog. initSdk
 * must run before share, because share uses the dialog that initSdk creates. The registered
 * callback fires only once activity results are handed to the manager that getFbCallBack returns.
 */
package org.cocos2dx.lua;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook sharing. The result reaches AppActivity.shareCallBack: "0" shared, "1" cancelled, "2" error.
 */
public class FBSdk {
    private static volatile FBSdk mInstance;
    private CallbackManager mCallbackManager = null;
    private ShareDialog mShareDialog = null;

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check inside the lock stops two threads that both saw null from building two.
     */
    public static FBSdk getInstance() {
        if (mInstance == null) {
            synchronized (FBSdk.class) {
                if (mInstance == null) {
                    mInstance = new FBSdk();
                }
            }
        }
        return mInstance;
    }

    private FBSdk() {
    }

    /**
     * A second call replaces both the manager and the dialog, so a manager fetched earlier from
     * getFbCallBack no longer receives this dialog's results.
     */
    public void initSdk(AppActivity activity) {
        mCallbackManager = CallbackManager.Factory.create();
        mShareDialog = new ShareDialog(activity);
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                AppActivity.shareCallBack("0");
            }

            @Override
            public void onCancel() {
                AppActivity.shareCallBack("1");
            }

            @Override
            public void onError(FacebookException error) {
                AppActivity.shareCallBack("2");
            }
        });
    }

    /**
     * Needs initSdk to have run, or mShareDialog is still null. The text is passed as the share's
     * quote, and the outcome arrives later through the callback, not as a return value.
     */
    public void share(String text) {
        mShareDialog.show(new ShareLinkContent.Builder().setQuote(text).build());
    }

    /** Null until initSdk has run. */
    public CallbackManager getFbCallBack() {
        return mCallbackManager;
    }
}
