// Stand-in for Firebase Crashlytics: logs each call instead of sending reports.
package com.google.firebase.crashlytics;

import android.util.Log;

public class a_2 {
    private static final String TAG = "FirebaseCrashlytics";
    private static final a_2 instance = new a_2();

    /** The instance. */
    public static a_2 b() {
        return instance;
    }

    /** Sends the reports left from earlier runs. */
    public void a() {
        Log.i(TAG, "sendUnsentReports");
    }

    /** Adds a message to the next report. */
    public void d(String message) {
        Log.i(TAG, "log " + message);
    }

    /** Records a non-fatal exception. */
    public void e(Throwable throwable) {
        Log.i(TAG, "recordException " + throwable);
    }

    /** Turns collection on or off. */
    public void f(boolean enabled) {
        Log.i(TAG, "setCrashlyticsCollectionEnabled " + enabled);
    }

    /** Sets a custom key. */
    public void g(String key, int value) {
        Log.i(TAG, "setCustomKey " + key + " " + value);
    }

    /** Sets a custom key. */
    public void h(String key, String value) {
        Log.i(TAG, "setCustomKey " + key + " " + value);
    }

    /** Sets the user id. */
    public void i(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }
}
