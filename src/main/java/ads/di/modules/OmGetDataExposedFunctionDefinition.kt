/*
 * Turns the GetOmData use case from the scope into the omGetData exposed function, which this
 * definition hands back to Koin each time it is resolved.
 */
package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.domain.exposure.omGetData
import com.unity3d.ads.core.domain.om.GetOmData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OmGetDataExposedFunctionDefinition : Function2<Scope, ParametersHolder, ExposedFunction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = omGetData(
        scope.get(GetOmData::class, null, null),
    )

}
