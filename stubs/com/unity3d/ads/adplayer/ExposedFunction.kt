// Stand-in for the Unity Ads SDK: a function that the ad player's web view may call.
package com.unity3d.ads.adplayer

class ExposedFunction
