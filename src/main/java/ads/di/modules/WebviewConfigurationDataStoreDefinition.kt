/*
 * Produces the DataStore of WebViewConfigurationStore by calling the held KoinModule with the
 * Context and the dispatcher registered under "io_dispatcher".
 */
package ads.di.modules

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.services.core.di.KoinModule
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

internal class WebviewConfigurationDataStoreDefinition(private val koinModule: KoinModule) : Function2<Scope, ParametersHolder, DataStore<WebViewConfigurationStore>> {
    /**
     * CoroutineDispatcher is requested by name, while Context is unqualified and so resolves the
     * default Context definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = koinModule.webViewConfigurationDataStore(
        scope.get(Context::class, null, null),
        scope.get(CoroutineDispatcher::class, StringQualifier("io_dispatcher"), null),
    )

}
