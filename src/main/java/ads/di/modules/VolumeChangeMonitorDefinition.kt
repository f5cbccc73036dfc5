package ads.di.modules

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.di.KoinModule

/**
 * A class because it needs a KoinModule to call volumeChangeMonitor with a VolumeChange.
 */
internal class VolumeChangeMonitorDefinition(private val koinModule: KoinModule) : Function2<na.a_2, ka.a_2, VolumeChangeMonitor> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = koinModule.volumeChangeMonitor(
        p1.e(VolumeChange::class, null, null),
    )

}
