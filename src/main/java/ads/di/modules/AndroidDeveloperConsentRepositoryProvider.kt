/*
 * Creates AndroidDeveloperConsentRepository with one dependency resolved from the scope, and does
 * not read the ParametersHolder. Because the provider holds no state, its companion instance can
 * be shared across registrations.
 */
package ads.di.modules

import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AndroidDeveloperConsentRepositoryProvider : Function2<Scope, ParametersHolder, AndroidDeveloperConsentRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidDeveloperConsentRepository {
        return AndroidDeveloperConsentRepository(scope.get())
    }

    companion object {
        val instance = AndroidDeveloperConsentRepositoryProvider()
    }
}
