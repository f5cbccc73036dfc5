// Stand-in for Google Mobile Ads: the reward of a rewarded ad, which the game sets itself.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
