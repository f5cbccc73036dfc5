package ads.di.modules

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * DataStore::class carries no type argument, so the StringQualifier("webview_config.pb") value is
 * what narrows this request.
 */
internal object WebviewConfigurationDataSourceDefinition : Function2<Scope, ParametersHolder, WebviewConfigurationDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WebviewConfigurationDataSource(
        scope.get(DataStore::class, StringQualifier("webview_config.pb"), null),
    )

}
