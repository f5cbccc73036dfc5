/*
 * Builds the getDeviceMaxVolume exposed function for Koin and binds it to the DeviceInfoRepository
 * resolved from the scope; the ParametersHolder passed to invoke is not read.
 */
package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.exposure.getDeviceMaxVolume
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceMaxVolumeExposedFunctionDefinition : Function2<Scope, ParametersHolder, ExposedFunction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = getDeviceMaxVolume(
        scope.get(DeviceInfoRepository::class, null, null),
    )

}
