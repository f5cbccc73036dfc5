/*
 * Builds the AsyncTokenStorage through the KoinModule held by this definition, feeding it the
 * in-memory token storage and the metrics sender resolved from the scope.
 */
package ads.di.modules

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The KoinModule comes in when this definition is created and is not looked up in the scope.
 */
internal class AsyncTokenStorageDefinition(private val koinModule: KoinModule) : Function2<Scope, ParametersHolder, AsyncTokenStorage> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = koinModule.asyncTokenStorage(
        scope.get(InMemoryTokenStorage::class, null, null),
        scope.get(SDKMetricsSender::class, null, null),
    )

}
