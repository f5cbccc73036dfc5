// Stand-in for the Unity Ads SDK: reads the game's server id.
package com.unity3d.ads.core.configuration

class GameServerIdReader
