package ads.di.modules

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.services.core.di.KoinModule
import h9.j0_2
import la.c_2
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

/**
 * A class rather than an object because it needs a KoinModule to call
 * webViewConfigurationDataStore.
 */
internal class WebviewConfigurationDataStoreDefinition(private val koinModule: KoinModule) : Function2<na.a_2, ka.a_2, DataStore<WebViewConfigurationStore>> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = koinModule.webViewConfigurationDataStore(
        p1.e(Context::class, null, null),
        p1.e(j0_2::class, c_2("io_dispatcher"), null),
    )

}
