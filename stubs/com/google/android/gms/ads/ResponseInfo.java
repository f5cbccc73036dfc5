// Stand-in for Google Mobile Ads: tells who served a loaded ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    ResponseInfo() {
    }

    /** No mediation network serves here: the stand-in itself does. */
    public String getMediationAdapterClassName() {
        return AdView.class.getName();
    }
}
