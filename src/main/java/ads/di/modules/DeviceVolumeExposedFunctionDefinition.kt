package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.exposure.getDeviceVolume

/**
 * Produces getDeviceVolume from DeviceInfoRepository, the same type the max-volume function uses.
 */
internal object DeviceVolumeExposedFunctionDefinition : Function2<na.a_2, ka.a_2, ExposedFunction> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = getDeviceVolume(
        p1.e(DeviceInfoRepository::class, null, null),
    )

}
