package ads.di.modules

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

/**
 * Builds InitializeStateConfig with arguments in constructor order: dispatchers first, then the
 * loader-backed config step.
 */
internal object InitializeStateConfigDefinition : Function2<na.a_2, ka.a_2, InitializeStateConfig> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = InitializeStateConfig(
        p1.e(ISDKDispatchers::class, null, null),
        p1.e(InitializeStateConfigWithLoader::class, null, null),
    )

}
