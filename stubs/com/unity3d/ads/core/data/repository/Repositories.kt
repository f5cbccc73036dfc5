// Stand-in for the Unity Ads SDK's repositories.
package com.unity3d.ads.core.data.repository

import android.content.Context
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Each type here is empty and drops its constructor arguments, unlike the SDK's.
 */
class AdRepository

class SessionRepository

class OperativeEventRepository

interface CampaignRepository

class AndroidCampaignRepository(getSharedDataTimestamps: GetSharedDataTimestamps) : CampaignRepository

interface DeviceInfoRepository

class AndroidDeviceInfoRepository(
    context: Context,
    dispatchers: ISDKDispatchers,
    volumeChange: VolumeChange,
) : DeviceInfoRepository

class AndroidDeveloperConsentRepository(sessionRepository: SessionRepository)
