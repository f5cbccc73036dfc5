// Stand-in for the Unity Ads SDK: its HTTP client.
package com.unity3d.services.core.network.core

class HttpClient
