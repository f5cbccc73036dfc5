/*
 * Binds CoroutineDispatcher by delegating to the held KoinModule's defaultDispatcher(). Nothing is
 * resolved from the scope, and the call parameters are not read.
 */
package ads.di.modules

import com.unity3d.services.core.di.KoinModule

import kotlinx.coroutines.CoroutineDispatcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DefaultDispatcherProvider(private val module: KoinModule) : Function2<Scope, ParametersHolder, CoroutineDispatcher> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher {
        return module.defaultDispatcher()
    }
}
