// Stand-in for Google Mobile Ads: the state of a finished start, which holds nothing here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
