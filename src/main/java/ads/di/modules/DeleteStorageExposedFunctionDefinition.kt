package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.domain.exposure.deleteStorage

/**
 * Produces the deleteStorage exposed function, which takes nothing from p1.
 */
internal object DeleteStorageExposedFunctionDefinition : Function2<na.a_2, ka.a_2, ExposedFunction> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = deleteStorage()

}
