package ads.di.modules

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import la.c_2

/**
 * DataStore::class carries no type argument, so the c_2("webview_config.pb") value is what narrows
 * this request.
 */
internal object WebviewConfigurationDataSourceDefinition : Function2<na.a_2, ka.a_2, WebviewConfigurationDataSource> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = WebviewConfigurationDataSource(
        p1.e(DataStore::class, c_2("webview_config.pb"), null),
    )

}
