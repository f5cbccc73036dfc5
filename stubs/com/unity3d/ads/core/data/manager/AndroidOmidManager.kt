// Stand-in for the Unity Ads SDK: its Open Measurement manager.
package com.unity3d.ads.core.data.manager

class AndroidOmidManager
