// Stand-in for Google Mobile Ads: the error of an ad load that got no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
