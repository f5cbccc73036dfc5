/*
 * Builds TopicsService through the held KoinModule's topicsService, resolving both arguments from
 * the scope by the types of that function's parameters. The ParametersHolder is not read.
 */
package ads.di.modules

import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.di.KoinModule

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TopicsServiceProvider(
    private val module: KoinModule,
) : Function2<Scope, ParametersHolder, TopicsService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopicsService {
        return module.topicsService(
            scope.get(),
            scope.get()
        )
    }
}
