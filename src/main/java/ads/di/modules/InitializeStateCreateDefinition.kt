/*
 * Builds InitializeStateCreate with only the SDK dispatchers from the scope. Nothing else is
 * looked up, and the ParametersHolder argument goes unused.
 */
package ads.di.modules

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitializeStateCreateDefinition : Function2<Scope, ParametersHolder, InitializeStateCreate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InitializeStateCreate(
        scope.get(ISDKDispatchers::class, null, null),
    )

}
