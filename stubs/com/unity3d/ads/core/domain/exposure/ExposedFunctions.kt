// Stand-in for the Unity Ads SDK's functions exposed to the ad player's web view.
package com.unity3d.ads.core.domain.exposure

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.services.ads.token.TokenStorage

/**
 * Each function here ignores its arguments and returns an empty ExposedFunction, unlike the SDK's,
 * whose results act on those arguments.
 */
fun getAdContext(
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    campaignRepository: CampaignRepository,
    adRepository: AdRepository,
    gameServerIdReader: GameServerIdReader,
    tokenStorage: TokenStorage,
) = ExposedFunction()

fun clearStorage() = ExposedFunction()

fun deleteStorage() = ExposedFunction()

fun readStorage() = ExposedFunction()

fun getDeviceVolume(deviceInfoRepository: DeviceInfoRepository) = ExposedFunction()

fun getDeviceMaxVolume(deviceInfoRepository: DeviceInfoRepository) = ExposedFunction()

fun omGetData(getOmData: GetOmData) = ExposedFunction()

fun setPrivacy(sessionRepository: SessionRepository) = ExposedFunction()
