/*
 * Tests that start a Koin application from adsModule plus a module of the bindings the SDK
 * provides itself. The first test gets each binding that adsModule declares and checks that it is
 * an instance of the expected class. For the data stores, it also checks the message type each one
 * reads first. The second test leaves out "io_dispatcher" and checks that the unnamed dispatcher
 * from adsModule does not stand in for it, so building the privacy data store fails and names the
 * missing qualifier.
 */
package ads.di.modules

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.adplayer.*
import com.unity3d.ads.core.configuration.*
import com.unity3d.ads.core.data.datasource.*
import com.unity3d.ads.core.data.manager.*
import com.unity3d.ads.core.data.repository.*
import com.unity3d.ads.core.domain.*
import com.unity3d.ads.core.domain.events.*
import com.unity3d.ads.core.domain.om.*
import com.unity3d.services.ads.token.*
import com.unity3d.services.ads.topics.*
import com.unity3d.services.core.device.*
import com.unity3d.services.core.domain.*
import com.unity3d.services.core.domain.task.*
import com.unity3d.services.core.network.core.*
import com.unity3d.services.core.request.metrics.*
import com.unity3d.services.store.*
import com.unity3d.services.store.core.*
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ByteStringStoreOuterClass.ByteStringStore
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class AdsModuleTest {
    /** What the SDK binds itself before it loads adsModule. */
    private fun sdkBindings(withIoDispatcher: Boolean) = module {
        // Robolectric supplies the application, which serves as the Context for definitions that
        // need Android.
        single<Context> { RuntimeEnvironment.getApplication() }
        // Made optional so that the second test can drop only this named dispatcher while
        // everything else stays the same.
        if (withIoDispatcher) single<CoroutineDispatcher>(named("io_dispatcher")) { Dispatchers.IO }
        single<CoroutineExceptionHandler>(named("sdk")) { CoroutineExceptionHandler { _, _ -> } }
        single<ISDKDispatchers> { object : ISDKDispatchers {} }
        // bind adds TokenStorage as a second key for the same instance, so a lookup by either type
        // finds it.
        single { InMemoryTokenStorage() } bind TokenStorage::class
        single { AdRepository() }
        single { GameServerIdReader() }
        single { SendDiagnosticEvent() }
        single { SDKMetricsSender() }
        single { SessionRepository() }
        single { OperativeEventRepository() }
        single { GetByteStringId() }
        single { GetSharedDataTimestamps() }
        single { InitializeStateNetworkError() }
        single { GetOmData() }
        single { VolumeChange() }
    }

    @Test
    fun everyDefinitionBuildsItsObject() {
        // Singles are built lazily, so each get below is what actually runs a definition and its
        // own lookups; a missing dependency surfaces as an exception from get.
        val koin = koinApplication { modules(sdkBindings(withIoDispatcher = true), adsModule) }.koin
        // built defaults to asked, so a binding is checked against its own type unless the
        // definition returns a subclass; the failure message names the type and qualifier.
        fun check(asked: KClass<*>, name: String? = null, built: KClass<*> = asked) =
            assertTrue("$asked $name", built.isInstance(koin.get<Any>(asked, name?.let(::named))))

        listOf(
            "getAdContext", "clearStorage", "deleteStorage", "readStorage", "getDeviceVolume",
            "getDeviceMaxVolume", "omGetData", "setPrivacy",
        ).forEach { check(ExposedFunction::class, it) }
        check(CampaignRepository::class, built = AndroidCampaignRepository::class)
        check(DeviceInfoRepository::class, built = AndroidDeviceInfoRepository::class)
        // The job is bound only under "public_job", so the check asks for Job with that name.
        check(Job::class, "public_job")
        listOf(
            AndroidDeveloperConsentRepository::class, AndroidOmStartSession::class, AndroidOmidManager::class,
            AndroidShow::class, CommonSetInitializationState::class, GetDiagnosticEventRequest::class,
            GatewayStoreExceptionHandler::class, GetAdRequestPolicy::class, GetOperativeEventApi::class,
            GetOperativeEventRequest::class, GetOperativeEventRequestPolicy::class, GetOtherRequestPolicy::class,
            InitializeStateConfig::class, InitializeStateConfigWithLoader::class, InitializeStateCreate::class,
            StoreWebViewEventSender::class, WebviewConfigurationDataSource::class, AsyncTokenStorage::class,
            ByteStringDataSource::class, CoroutineScope::class, CoroutineDispatcher::class, HttpClient::class,
            TopicsService::class, VolumeChangeMonitor::class,
        ).forEach { check(it) }
        // The data stores' message types, which DataStore::class alone does not tell apart.
        mapOf(null to ByteStringStore::class, "privacy.pb" to ByteStringStore::class,
            "webview_config.pb" to WebViewConfigurationStore::class).forEach { (name, message) ->
            val store = koin.get<DataStore<*>>(DataStore::class, name?.let(::named))
            // Reading the first value makes each store produce its message, and the message type
            // is what tells apart stores that share DataStore's type.
            assertTrue("$name", message.isInstance(runBlocking { store.data.first() }))
        }
    }

    @Test
    fun namedBindingIsNotMetByAnUnnamedOne() {
        // adsModule's default dispatcher is unnamed; the privacy data store asks for "io_dispatcher".
        val koin = koinApplication { modules(sdkBindings(withIoDispatcher = false), adsModule) }.koin
        // The unnamed dispatcher resolves, so the failure below comes from the missing name alone.
        assertNotNull(koin.get<CoroutineDispatcher>())
        // Koin wraps the failed lookup inside the definition in an InstanceCreationException, and
        // the checks below read its cause.
        val error = assertThrows(InstanceCreationException::class.java) {
            koin.get<DataStore<*>>(DataStore::class, named("privacy.pb"))
        }
        assertTrue(error.cause is NoDefinitionFoundException)
        assertTrue(error.cause!!.message!!.contains("io_dispatcher"))
    }
}
