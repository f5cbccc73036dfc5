/*
 * Produces the ByteStringDataSource by looking up the definition qualified "privacy.pb" and
 * passing it to the module's one-argument privacyDataStore. It needs the KoinModule passed in, so
 * it has no companion instance.
 */
package ads.di.modules

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.services.core.di.KoinModule

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class ByteStringDataSourceProvider(private val module: KoinModule) : Function2<Scope, ParametersHolder, ByteStringDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ByteStringDataSource {
        return module.privacyDataStore(
            scope.get(StringQualifier("privacy.pb"))
        )
    }
}
