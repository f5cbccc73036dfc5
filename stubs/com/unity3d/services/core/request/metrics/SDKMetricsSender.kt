// Stand-in for the Unity Ads SDK: its metrics sender.
package com.unity3d.services.core.request.metrics

class SDKMetricsSender
