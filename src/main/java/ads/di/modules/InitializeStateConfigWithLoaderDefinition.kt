package ads.di.modules

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

/**
 * Builds InitializeStateConfigWithLoader with its four arguments in constructor order:
 * dispatchers, network-error state, token storage, metrics sender.
 */
internal object InitializeStateConfigWithLoaderDefinition : Function2<na.a_2, ka.a_2, InitializeStateConfigWithLoader> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = InitializeStateConfigWithLoader(
        p1.e(ISDKDispatchers::class, null, null),
        p1.e(InitializeStateNetworkError::class, null, null),
        p1.e(TokenStorage::class, null, null),
        p1.e(SDKMetricsSender::class, null, null),
    )

}
