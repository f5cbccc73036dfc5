package ads.di.modules

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

/**
 * Builds InitializeStateCreate, whose only dependency here is ISDKDispatchers.
 */
internal object InitializeStateCreateDefinition : Function2<na.a_2, ka.a_2, InitializeStateCreate> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = InitializeStateCreate(
        p1.e(ISDKDispatchers::class, null, null),
    )

}
