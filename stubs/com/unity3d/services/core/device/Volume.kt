// Stand-in for the Unity Ads SDK's device volume watch.
package com.unity3d.services.core.device

class VolumeChange

class VolumeChangeMonitor(volumeChange: VolumeChange)
