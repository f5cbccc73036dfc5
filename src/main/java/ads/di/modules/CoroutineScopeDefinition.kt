package ads.di.modules

import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import h9.k0_2
import h9.n0_2
import h9.z1_2
import la.c_2

/**
 * Delegates to KoinModule.initCoroutineScope with dispatchers, the "sdk" k0_2 and the "public_job"
 * z1_2.
 */
internal class CoroutineScopeDefinition(private val koinModule: KoinModule) : Function2<na.a_2, ka.a_2, n0_2> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = koinModule.initCoroutineScope(
        p1.e(ISDKDispatchers::class, null, null),
        p1.e(k0_2::class, c_2("sdk"), null),
        p1.e(z1_2::class, c_2("public_job"), null),
    )

}
