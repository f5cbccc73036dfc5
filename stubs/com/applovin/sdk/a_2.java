// Stand-in for the AppLovin MAX SDK: the builder factory of the initialization configuration.
package com.applovin.sdk;

import android.content.Context;

public class a_2 {
    public static AppLovinSdkInitializationConfiguration.Builder a(String sdkKey, Context context) {
        return new AppLovinSdkInitializationConfiguration.Builder(sdkKey);
    }
}
