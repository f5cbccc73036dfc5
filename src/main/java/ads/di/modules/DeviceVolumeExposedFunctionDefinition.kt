/*
 * Resolves the DeviceInfoRepository from the scope and passes it to getDeviceVolume. The
 * ExposedFunction that call returns is what this definition gives back, and caller parameters are
 * ignored.
 */
package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.exposure.getDeviceVolume
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceVolumeExposedFunctionDefinition : Function2<Scope, ParametersHolder, ExposedFunction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = getDeviceVolume(
        scope.get(DeviceInfoRepository::class, null, null),
    )

}
