/*
 * Creates the privacy-setting exposed function by passing one dependency resolved from the scope
 * to setPrivacy. Call parameters are ignored, and the stateless provider is shared through its
 * companion instance.
 */
package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.domain.exposure.setPrivacy

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PrivacyExposedFunctionProvider : Function2<Scope, ParametersHolder, ExposedFunction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExposedFunction {
        return setPrivacy(
            scope.get()
        )
    }

    companion object {
        val instance = PrivacyExposedFunctionProvider()
    }
}
