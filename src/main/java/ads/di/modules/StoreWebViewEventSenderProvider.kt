/*
 * Returns a fresh StoreWebViewEventSender on every invocation, with no dependencies and no use of
 * call parameters. The stateless provider is shared through its companion instance.
 */
package ads.di.modules

import com.unity3d.services.store.StoreWebViewEventSender

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class StoreWebViewEventSenderProvider :
    Function2<Scope, ParametersHolder, StoreWebViewEventSender> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreWebViewEventSender {
        return StoreWebViewEventSender()
    }

    companion object {
        val instance = StoreWebViewEventSenderProvider()
    }
}
