/*
 * Delegates creation of the VolumeChangeMonitor to the KoinModule given at construction and passes
 * it the VolumeChange instance resolved from the scope; invoke reads nothing from its parameters.
 */
package ads.di.modules

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.di.KoinModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VolumeChangeMonitorDefinition(private val koinModule: KoinModule) : Function2<Scope, ParametersHolder, VolumeChangeMonitor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = koinModule.volumeChangeMonitor(
        scope.get(VolumeChange::class, null, null),
    )

}
