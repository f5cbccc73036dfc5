/*
 * Builds the gateway DataStore of ByteStringStore through the module's gatewayDataStore. The first
 * argument is resolved by type, and the second is the definition registered under the
 * "io_dispatcher" qualifier. Without that qualifier, the lookup would target the unqualified
 * definition of that type instead.
 */
package ads.di.modules

import androidx.datastore.core.DataStore

import com.unity3d.services.core.di.KoinModule

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class GatewayDataStoreProvider(private val module: KoinModule) : Function2<Scope, ParametersHolder, DataStore<ByteStringStore>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStore<ByteStringStore> {
        return module.gatewayDataStore(
            scope.get(),
            scope.get(StringQualifier("io_dispatcher"))
        )
    }
}
