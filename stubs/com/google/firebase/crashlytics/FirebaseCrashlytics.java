// Stand-in for Firebase Crashlytics: logs each call instead of sending reports.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    /** The instance. */
    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /** Sends the reports left from earlier runs. */
    public void sendUnsentReports() {
        Log.i(TAG, "sendUnsentReports");
    }

    /** Adds a message to the next report. */
    public void log(String message) {
        Log.i(TAG, "log " + message);
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        Log.i(TAG, "recordException " + throwable);
    }

    /** Turns collection on or off. */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "setCrashlyticsCollectionEnabled " + enabled);
    }

    /** Sets a custom key. */
    public void setCustomKey(String key, int value) {
        Log.i(TAG, "setCustomKey " + key + " " + value);
    }

    /** Sets a custom key. */
    public void setCustomKey(String key, String value) {
        Log.i(TAG, "setCustomKey " + key + " " + value);
    }

    /** Sets the user id. */
    public void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }
}
