/*
 * Creates InitializeStateConfig from the SDK dispatchers and an InitializeStateConfigWithLoader,
 * both looked up in the scope on each invoke, so the loader must also be resolvable for this to
 * succeed.
 */
package ads.di.modules

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitializeStateConfigDefinition : Function2<Scope, ParametersHolder, InitializeStateConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InitializeStateConfig(
        scope.get(ISDKDispatchers::class, null, null),
        scope.get(InitializeStateConfigWithLoader::class, null, null),
    )

}
