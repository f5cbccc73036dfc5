// Stand-in for the AppLovin MAX SDK's privacy settings: logs the consent it is given.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i("AppLovinPrivacySettings", "setHasUserConsent " + hasUserConsent);
    }
}
