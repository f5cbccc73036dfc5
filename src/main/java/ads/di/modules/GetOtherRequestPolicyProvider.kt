/*
 * Supplies GetOtherRequestPolicy by resolving its one constructor dependency from the scope. Call
 * parameters are ignored, and the stateless class is reused through its companion instance.
 */
package ads.di.modules

import com.unity3d.ads.core.domain.GetOtherRequestPolicy

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetOtherRequestPolicyProvider : Function2<Scope, ParametersHolder, GetOtherRequestPolicy> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetOtherRequestPolicy {
        return GetOtherRequestPolicy(
            scope.get()
        )
    }

    companion object {
        val instance = GetOtherRequestPolicyProvider()
    }
}
