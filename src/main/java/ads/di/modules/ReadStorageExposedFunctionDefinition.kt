package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.domain.exposure.readStorage

/**
 * Produces the readStorage exposed function, which takes nothing from p1.
 */
internal object ReadStorageExposedFunctionDefinition : Function2<na.a_2, ka.a_2, ExposedFunction> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = readStorage()

}
