// Stand-in for the Unity Ads SDK: the dispatchers that the SDK hands in.
package com.unity3d.services.core.domain

interface ISDKDispatchers
