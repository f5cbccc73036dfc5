// Stand-in for Google Mobile Ads: the revenue of one ad impression.
package com.google.android.gms.ads;

public class AdValue {
    /** Every impression earns the same: 1000 micros of a US dollar (a 1 USD eCPM). */
    public long getValueMicros() {
        return 1000;
    }

    public String getCurrencyCode() {
        return "USD";
    }
}
