/*
 * Builds an AndroidShow for Koin by resolving the ad repository, game server id reader and
 * diagnostic event sender from the scope and passing them in constructor order; the
 * ParametersHolder is never read.
 */
package ads.di.modules

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidShowDefinition : Function2<Scope, ParametersHolder, AndroidShow> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AndroidShow(
        scope.get(AdRepository::class, null, null),
        scope.get(GameServerIdReader::class, null, null),
        scope.get(SendDiagnosticEvent::class, null, null),
    )

}
