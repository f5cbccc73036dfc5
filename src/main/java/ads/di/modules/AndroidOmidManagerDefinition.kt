package ads.di.modules

import com.unity3d.ads.core.data.manager.AndroidOmidManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AndroidOmidManager takes no constructor arguments, so nothing is taken from the scope.
 */
internal object AndroidOmidManagerDefinition : Function2<Scope, ParametersHolder, AndroidOmidManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AndroidOmidManager()

}
