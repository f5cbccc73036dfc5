/*
 * Constructs a new GatewayStoreExceptionHandler on each invocation, with no dependencies. Whether
 * one handler is shared depends on how this definition is registered.
 */
package ads.di.modules

import com.unity3d.services.store.core.GatewayStoreExceptionHandler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GatewayStoreExceptionHandlerProvider : Function2<Scope, ParametersHolder, GatewayStoreExceptionHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GatewayStoreExceptionHandler {
        return GatewayStoreExceptionHandler()
    }

    companion object {
        val instance = GatewayStoreExceptionHandlerProvider()
    }
}
