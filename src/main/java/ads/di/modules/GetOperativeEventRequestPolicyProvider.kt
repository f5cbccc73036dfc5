/*
 * Produces GetOperativeEventRequestPolicy from a single dependency resolved from the scope, typed
 * by the policy's constructor parameter. It reads no call parameters, so the companion instance
 * serves as the one shared provider.
 */
package ads.di.modules

import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetOperativeEventRequestPolicyProvider : Function2<Scope, ParametersHolder, GetOperativeEventRequestPolicy> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetOperativeEventRequestPolicy {
        return GetOperativeEventRequestPolicy(
            scope.get()
        )
    }

    companion object {
        val instance = GetOperativeEventRequestPolicyProvider()
    }
}
