package ads.di.modules

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.request.metrics.SDKMetricsSender

/**
 * A class because it needs a KoinModule, whose asyncTokenStorage builds from InMemoryTokenStorage
 * and SDKMetricsSender.
 */
internal class AsyncTokenStorageDefinition(private val koinModule: KoinModule) : Function2<na.a_2, ka.a_2, AsyncTokenStorage> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = koinModule.asyncTokenStorage(
        p1.e(InMemoryTokenStorage::class, null, null),
        p1.e(SDKMetricsSender::class, null, null),
    )

}
