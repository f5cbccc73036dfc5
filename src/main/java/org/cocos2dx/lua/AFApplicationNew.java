package org.cocos2dx.lua;

import com.appsflyer.AppsFlyerLib;

/**
 * Starts AppsFlyer attribution for the game. Needs AppActivity.mainActive, which onCreate sets first.
 */
public class AFApplicationNew {
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static void initAppsFlyer() {
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, null, AppActivity.mainActive);
        AppsFlyerLib.getInstance().start(AppActivity.mainActive);
    }
}
