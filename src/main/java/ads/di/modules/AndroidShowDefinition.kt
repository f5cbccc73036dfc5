package ads.di.modules

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent

/**
 * Builds AndroidShow from the ad repository, game server id reader and diagnostic event sender.
 */
internal object AndroidShowDefinition : Function2<na.a_2, ka.a_2, AndroidShow> {
    override fun invoke(p1: na.a_2, p2: ka.a_2) = AndroidShow(
        p1.e(AdRepository::class, null, null),
        p1.e(GameServerIdReader::class, null, null),
        p1.e(SendDiagnosticEvent::class, null, null),
    )

}
