package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.domain.exposure.omGetData
import com.unity3d.ads.core.domain.om.GetOmData

/**
 * Wraps GetOmData in the omGetData exposed function.
 */
internal object OmGetDataExposedFunctionDefinition : Function2<na.a_2, ka.a_2, ExposedFunction> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = omGetData(
        p1.e(GetOmData::class, null, null),
    )

}
