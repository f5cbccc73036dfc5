// Stand-in for the Unity Ads SDK: its Android Topics API service.
package com.unity3d.services.ads.topics

class TopicsService
