/*
 * Builds the privacy DataStore of ByteStringStore through the module's two-argument
 * privacyDataStore. It passes one dependency resolved by type and one qualified "io_dispatcher".
 * Only the qualified lookup selects a named definition; the first uses the unqualified binding of
 * its type.
 */
package ads.di.modules

import androidx.datastore.core.DataStore

import com.unity3d.services.core.di.KoinModule

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class PrivacyDataStoreProvider(private val module: KoinModule) : Function2<Scope, ParametersHolder, DataStore<ByteStringStore>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStore<ByteStringStore> {
        return module.privacyDataStore(
            scope.get(),
            scope.get(StringQualifier("io_dispatcher"))
        )
    }
}
