// Stand-in for the Mintegral SDK: logs the consent status it is given.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.Log;

public class MBridgeSDK {
    public void setConsentStatus(Context context, int status) {
        Log.i("MBridgeSDK", "setConsentStatus " + status);
    }
}
