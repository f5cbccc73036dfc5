/*
 * Builds the HttpClient through the held KoinModule's provideHttpClient, resolving all five
 * arguments from the scope by the types of that function's parameters. A missing definition makes
 * resolution throw before the client is built.
 */
package ads.di.modules

import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.network.core.HttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HttpClientProvider(private val module: KoinModule) : Function2<Scope, ParametersHolder, HttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpClient {
        return module.provideHttpClient(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
