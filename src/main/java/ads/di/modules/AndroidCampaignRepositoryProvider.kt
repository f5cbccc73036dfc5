/*
 * Constructs AndroidCampaignRepository from its single dependency. Koin infers that dependency's
 * type from the constructor parameter and resolves it in the given scope.
 */
package ads.di.modules

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AndroidCampaignRepositoryProvider : Function2<Scope, ParametersHolder, AndroidCampaignRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidCampaignRepository {
        return AndroidCampaignRepository(scope.get())
    }

    companion object {
        val instance = AndroidCampaignRepositoryProvider()
    }
}
