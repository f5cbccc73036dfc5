/*
 * Constructs InitializeStateConfigWithLoader from four scope lookups: the dispatchers, the
 * network-error step, token storage and the metrics sender.
 */
package ads.di.modules

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * TokenStorage is requested by that type with no qualifier, so Koin supplies whatever definition
 * is registered or bound for TokenStorage.
 */
internal object InitializeStateConfigWithLoaderDefinition : Function2<Scope, ParametersHolder, InitializeStateConfigWithLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InitializeStateConfigWithLoader(
        scope.get(ISDKDispatchers::class, null, null),
        scope.get(InitializeStateNetworkError::class, null, null),
        scope.get(TokenStorage::class, null, null),
        scope.get(SDKMetricsSender::class, null, null),
    )

}
