/*
 * Assembles GetOperativeEventApi from the operative event repository and a
 * GetOperativeEventRequest, both resolved from the scope on each invoke and passed in constructor
 * order; the two types differ, so swapping them would not compile.
 */
package ads.di.modules

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetOperativeEventApiDefinition : Function2<Scope, ParametersHolder, GetOperativeEventApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetOperativeEventApi(
        scope.get(OperativeEventRepository::class, null, null),
        scope.get(GetOperativeEventRequest::class, null, null),
    )

}
