// Stand-in for the Unity Ads SDK: handles the store gateway's exceptions.
package com.unity3d.services.store.core

class GatewayStoreExceptionHandler
