/*
 * Supplies AndroidDeviceInfoRepository by resolving its three constructor dependencies from the
 * scope, each typed by the parameter it fills. Resolution throws if any of those types has no
 * definition.
 */
package ads.di.modules

import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AndroidDeviceInfoRepositoryProvider : Function2<Scope, ParametersHolder, AndroidDeviceInfoRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidDeviceInfoRepository {
        return AndroidDeviceInfoRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = AndroidDeviceInfoRepositoryProvider()
    }
}
