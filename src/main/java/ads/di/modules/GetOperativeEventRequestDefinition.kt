/*
 * Builds GetOperativeEventRequest from four scope lookups: an id helper plus the device info,
 * session and campaign repositories.
 */
package ads.di.modules

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order must follow the constructor. Each get resolves the
 * unnamed definition and throws if none is registered, instead of yielding null.
 */
internal object GetOperativeEventRequestDefinition : Function2<Scope, ParametersHolder, GetOperativeEventRequest> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetOperativeEventRequest(
        scope.get(GetByteStringId::class, null, null),
        scope.get(DeviceInfoRepository::class, null, null),
        scope.get(SessionRepository::class, null, null),
        scope.get(CampaignRepository::class, null, null),
    )

}
