package ads.di.modules

import com.unity3d.ads.core.domain.CommonSetInitializationState

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CommonSetInitializationStateProvider : Function2<Scope, ParametersHolder, CommonSetInitializationState> {
    override fun invoke(parametersHolder: Scope, parameters: ParametersHolder): CommonSetInitializationState {
        // Koin throws if no definition matches the constructor's parameter type.
        return CommonSetInitializationState(parametersHolder.get())
    }

    companion object {
        /**
         * Stateless, so a single shared instance is enough.
         */
        val instance = CommonSetInitializationStateProvider()
    }
}
