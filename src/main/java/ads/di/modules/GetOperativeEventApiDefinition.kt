package ads.di.modules

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

/**
 * Builds GetOperativeEventApi from the operative event repository and request builder, in
 * constructor order.
 */
internal object GetOperativeEventApiDefinition : Function2<na.a_2, ka.a_2, GetOperativeEventApi> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = GetOperativeEventApi(
        p1.e(OperativeEventRepository::class, null, null),
        p1.e(GetOperativeEventRequest::class, null, null),
    )

}
