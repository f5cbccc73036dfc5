/*
 * Creates CommonSetInitializationState by resolving its single constructor dependency from the
 * scope, and ignores call parameters. The stateless provider is exposed as one shared companion
 * instance.
 */
package ads.di.modules

import com.unity3d.ads.core.domain.CommonSetInitializationState

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CommonSetInitializationStateProvider : Function2<Scope, ParametersHolder, CommonSetInitializationState> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonSetInitializationState {
        return CommonSetInitializationState(scope.get())
    }

    companion object {
        val instance = CommonSetInitializationStateProvider()
    }
}
