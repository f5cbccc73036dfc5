// Stand-in for SafeDK's brand-safety instrumentation: logs the ad click it is shown.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackageName) {
        Log.d("SafeDK", "detectAdClick " + sdkPackageName + " " + intent);
    }
}
