/*
 * Creates AndroidOmStartSession from two dependencies resolved from the scope, typed by the
 * constructor's parameters. Call parameters are ignored, and the stateless provider is shared
 * through its companion instance.
 */
package ads.di.modules

import com.unity3d.ads.core.domain.om.AndroidOmStartSession

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AndroidOmStartSessionProvider :
    Function2<Scope, ParametersHolder, AndroidOmStartSession> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidOmStartSession {
        return AndroidOmStartSession(
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = AndroidOmStartSessionProvider()
    }
}
