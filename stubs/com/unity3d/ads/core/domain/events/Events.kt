// Stand-in for the Unity Ads SDK's event request builders.
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

class GetDiagnosticEventRequest(getSharedDataTimestamps: GetSharedDataTimestamps)

/**
 * These builders keep no arguments and build no requests, unlike the SDK's.
 */
class GetOperativeEventRequest(
    getByteStringId: GetByteStringId,
    deviceInfoRepository: DeviceInfoRepository,
    sessionRepository: SessionRepository,
    campaignRepository: CampaignRepository,
)

class GetOperativeEventApi(
    operativeEventRepository: OperativeEventRepository,
    getOperativeEventRequest: GetOperativeEventRequest,
)
