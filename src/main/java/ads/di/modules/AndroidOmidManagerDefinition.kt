package ads.di.modules

import com.unity3d.ads.core.data.manager.AndroidOmidManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AndroidOmidManager takes no constructor arguments, so nothing is taken from p1.
 */
internal object AndroidOmidManagerDefinition : Function2<Scope, ParametersHolder, AndroidOmidManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = AndroidOmidManager()

}
