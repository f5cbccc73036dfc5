// Stand-in for the Unity Ads SDK's Open Measurement use cases.
package com.unity3d.ads.core.domain.om

import com.unity3d.services.core.domain.ISDKDispatchers

class GetOmData

class AndroidOmStartSession(getOmData: GetOmData, dispatchers: ISDKDispatchers)
