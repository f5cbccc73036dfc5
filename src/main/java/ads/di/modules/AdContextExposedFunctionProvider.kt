/*
 * Builds the ad-context exposed function by resolving six dependencies from the Koin scope and
 * passing them to getAdContext. Each scope.get() takes its type from the matching parameter, and
 * the call parameters are ignored.
 */
package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.domain.exposure.getAdContext

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AdContextExposedFunctionProvider : Function2<Scope, ParametersHolder, ExposedFunction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExposedFunction {
        return getAdContext(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

    }

    companion object {
        /**
         * Holds no state, so this one shared instance can serve every registration.
         */
        val instance = AdContextExposedFunctionProvider()
    }
}
