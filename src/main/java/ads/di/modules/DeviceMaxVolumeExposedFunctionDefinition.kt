package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.exposure.getDeviceMaxVolume

/**
 * Produces getDeviceMaxVolume from the same DeviceInfoRepository type as the current-volume
 * function.
 */
internal object DeviceMaxVolumeExposedFunctionDefinition : Function2<na.a_2, ka.a_2, ExposedFunction> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = getDeviceMaxVolume(
        p1.e(DeviceInfoRepository::class, null, null),
    )

}
