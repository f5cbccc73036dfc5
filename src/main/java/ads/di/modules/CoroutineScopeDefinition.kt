/*
 * Resolves three dependencies from the scope and hands them to the held KoinModule, which builds
 * the CoroutineScope.
 */
package ads.di.modules

import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Delegates to KoinModule.initCoroutineScope with dispatchers, the "sdk" CoroutineExceptionHandler
 * and the "public_job" Job.
 */
internal class CoroutineScopeDefinition(private val koinModule: KoinModule) : Function2<Scope, ParametersHolder, CoroutineScope> {
    /**
     * Each qualifier must match the name under which that handler or Job is registered; with a
     * null qualifier Koin would look up an unnamed definition instead.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = koinModule.initCoroutineScope(
        scope.get(ISDKDispatchers::class, null, null),
        scope.get(CoroutineExceptionHandler::class, StringQualifier("sdk"), null),
        scope.get(Job::class, StringQualifier("public_job"), null),
    )

}
