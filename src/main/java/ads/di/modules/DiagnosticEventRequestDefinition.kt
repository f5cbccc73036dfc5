/*
 * Creates GetDiagnosticEventRequest with a single dependency: the GetSharedDataTimestamps use case
 * taken from the scope under its default, unqualified definition.
 */
package ads.di.modules

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiagnosticEventRequestDefinition : Function2<Scope, ParametersHolder, GetDiagnosticEventRequest> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetDiagnosticEventRequest(
        scope.get(GetSharedDataTimestamps::class, null, null)
    )

}
