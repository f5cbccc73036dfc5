// Stand-in for SafeDK's touch instrumentation: logs each touch it is shown.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackageName, MotionEvent event) {
        Log.d("SafeDK", "activityOnTouch " + sdkPackageName + " " + event.getActionMasked());
    }
}
