package ads.di.modules

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

/**
 * Builds GetOperativeEventRequest with arguments in constructor order: id helper, device info,
 * session and campaign repositories.
 */
internal object GetOperativeEventRequestDefinition : Function2<na.a_2, ka.a_2, GetOperativeEventRequest> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = GetOperativeEventRequest(
        p1.e(GetByteStringId::class, null, null),
        p1.e(DeviceInfoRepository::class, null, null),
        p1.e(SessionRepository::class, null, null),
        p1.e(CampaignRepository::class, null, null),
    )

}
