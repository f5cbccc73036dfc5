// Stand-in for Google Mobile Ads: an error of an ad.
package com.google.android.gms.ads;

public class AdError {
}
