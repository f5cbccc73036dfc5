package ads.di.modules

import com.unity3d.ads.core.data.manager.AndroidOmidManager

/**
 * AndroidOmidManager takes no constructor arguments, so nothing is taken from p1.
 */
internal object AndroidOmidManagerDefinition : Function2<na.a_2, ka.a_2, AndroidOmidManager> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = AndroidOmidManager()

}
