// Stand-in for the Unity Ads SDK's KoinModule: the factories that its Koin definitions call; the data
// stores are real androidx.datastore DataStores in the Context's files dir.
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import unnamed.ByteStringStoreOuterClass.ByteStringStore
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

class KoinModule {
    fun asyncTokenStorage(tokenStorage: InMemoryTokenStorage, sdkMetricsSender: SDKMetricsSender) =
        AsyncTokenStorage(tokenStorage, sdkMetricsSender)

    fun privacyDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun privacyDataStore(context: Context, dispatcher: CoroutineDispatcher) =
        dataStore(context, dispatcher, "privacy.pb", ::ByteStringStore, ByteStringStore::data)

    fun gatewayDataStore(context: Context, dispatcher: CoroutineDispatcher) =
        dataStore(context, dispatcher, "gateway.pb", ::ByteStringStore, ByteStringStore::data)

    fun webViewConfigurationDataStore(context: Context, dispatcher: CoroutineDispatcher) =
        dataStore(context, dispatcher, "webview_config.pb", ::WebViewConfigurationStore, WebViewConfigurationStore::data)

    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun publicApiJob(dispatchers: ISDKDispatchers): Job = SupervisorJob()

    fun initCoroutineScope(dispatchers: ISDKDispatchers, exceptionHandler: CoroutineExceptionHandler, job: Job) =
        CoroutineScope(defaultDispatcher() + exceptionHandler + job)

    /**
     * All five arguments are ignored and a bare HttpClient is returned, unlike the SDK's provider,
     * which builds its client from them.
     */
    fun provideHttpClient(
        context: Context,
        dispatchers: ISDKDispatchers,
        sdkMetricsSender: SDKMetricsSender,
        sessionRepository: SessionRepository,
        sendDiagnosticEvent: SendDiagnosticEvent,
    ) = HttpClient()

    /**
     * Context and dispatchers are dropped, and the TopicsService returned has no members.
     */
    fun topicsService(context: Context, dispatchers: ISDKDispatchers) = TopicsService()

    fun volumeChangeMonitor(volumeChange: VolumeChange) = VolumeChangeMonitor(volumeChange)

    private fun <T> dataStore(
        context: Context,
        dispatcher: CoroutineDispatcher,
        fileName: String,
        parse: (ByteArray) -> T,
        bytes: (T) -> ByteArray,
    ): DataStore<T> = DataStoreFactory.create(
        object : Serializer<T> {
            override val defaultValue = parse(ByteArray(0))
            override suspend fun readFrom(input: InputStream) = parse(input.readBytes())
            override suspend fun writeTo(t: T, output: OutputStream) = output.write(bytes(t))
        },
        scope = CoroutineScope(dispatcher + SupervisorJob()),
    ) { File(context.filesDir, "datastore/$fileName") }
}
