/*
 * Creates GetAdRequestPolicy from one dependency resolved by type in the given scope. The
 * ParametersHolder is ignored, and the provider is a shared stateless instance.
 */
package ads.di.modules

import com.unity3d.ads.core.domain.GetAdRequestPolicy

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetAdRequestPolicyProvider : Function2<Scope, ParametersHolder, GetAdRequestPolicy> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAdRequestPolicy {
        return GetAdRequestPolicy(scope.get())
    }

    companion object {
        val instance = GetAdRequestPolicyProvider()
    }
}
