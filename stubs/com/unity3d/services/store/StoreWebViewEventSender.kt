// Stand-in for the Unity Ads SDK: sends store events to the web view.
package com.unity3d.services.store

class StoreWebViewEventSender
