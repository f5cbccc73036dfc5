package ads.di.modules

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

/**
 * Supplies a GetDiagnosticEventRequest built from a GetSharedDataTimestamps instance.
 */
internal object DiagnosticEventRequestDefinition : Function2<na.a_2, ka.a_2, GetDiagnosticEventRequest> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = GetDiagnosticEventRequest(
        p1.e(GetSharedDataTimestamps::class, null, null)
    )

}
