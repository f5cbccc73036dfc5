/*
 * Supplies the public API Job by passing one dependency, resolved by type from the scope, to the
 * held KoinModule's publicApiJob.
 */
package ads.di.modules

import com.unity3d.services.core.di.KoinModule

import kotlinx.coroutines.Job

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PublicApiJobProvider(private val module: KoinModule) : Function2<Scope, ParametersHolder, Job> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Job {
        return module.publicApiJob(scope.get())
    }
}
