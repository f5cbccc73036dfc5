/*
 * Builds the Koin module that turns the provider and definition objects of this package into
 * singleton bindings. Koin creates a single lazily on its first get, so the order of the lines
 * below does not matter. What does matter is that each definition's own lookups are met, either
 * here or by the bindings the SDK loads beside this module. Entries are keyed in three ways: by a
 * name, by an explicit interface type, or by the type the definition itself returns.
 */
package ads.di.modules

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.services.core.di.KoinModule
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers every definition of this package under the name that its consumers ask for; the
 * exposed functions are named after their function, and the definitions that need a KoinModule
 * share one. The SDK hands in the rest: the Context, the "io_dispatcher", the "sdk" exception
 * handler, ISDKDispatchers and the repositories and senders that it builds elsewhere.
 */
val adsModule: Module = module {
    // Created once, when the module block runs, so every definition handed this value below gets
    // the same instance rather than one per get.
    val koinModule = KoinModule()

    // These eight bindings share the ExposedFunction type, so the qualifier is the only thing that
    // tells them apart; a lookup has to pass the exact name.
    single<ExposedFunction>(named("getAdContext"), definition = AdContextExposedFunctionProvider.instance)
    single<ExposedFunction>(named("clearStorage"), definition = ClearStorageExposedFunctionDefinition)
    single<ExposedFunction>(named("deleteStorage"), definition = DeleteStorageExposedFunctionDefinition)
    single<ExposedFunction>(named("readStorage"), definition = ReadStorageExposedFunctionDefinition)
    single<ExposedFunction>(named("getDeviceVolume"), definition = DeviceVolumeExposedFunctionDefinition)
    single<ExposedFunction>(named("getDeviceMaxVolume"), definition = DeviceMaxVolumeExposedFunctionDefinition)
    single<ExposedFunction>(named("omGetData"), definition = OmGetDataExposedFunctionDefinition)
    single<ExposedFunction>(named("setPrivacy"), definition = PrivacyExposedFunctionProvider.instance)

    // The explicit type argument keys these two under the interface, so a consumer asking for
    // CampaignRepository or DeviceInfoRepository receives the Android implementation; the untyped
    // singles below are keyed by whatever type their definition returns.
    single<CampaignRepository>(definition = AndroidCampaignRepositoryProvider.instance)
    single<DeviceInfoRepository>(definition = AndroidDeviceInfoRepositoryProvider.instance)
    single(definition = AndroidDeveloperConsentRepositoryProvider.instance)
    single(definition = AndroidOmStartSessionProvider.instance)
    single(definition = AndroidOmidManagerDefinition)
    single(definition = AndroidShowDefinition)
    single(definition = CommonSetInitializationStateProvider.instance)
    single(definition = DiagnosticEventRequestDefinition)
    single(definition = GatewayStoreExceptionHandlerProvider.instance)
    single(definition = GetAdRequestPolicyProvider.instance)
    single(definition = GetOperativeEventApiDefinition)
    single(definition = GetOperativeEventRequestDefinition)
    single(definition = GetOperativeEventRequestPolicyProvider.instance)
    single(definition = GetOtherRequestPolicyProvider.instance)
    single(definition = InitializeStateConfigDefinition)
    single(definition = InitializeStateConfigWithLoaderDefinition)
    single(definition = InitializeStateCreateDefinition)
    single(definition = StoreWebViewEventSenderProvider.instance)
    single(definition = WebviewConfigurationDataSourceDefinition)

    single(definition = AsyncTokenStorageDefinition(koinModule))
    single(definition = ByteStringDataSourceProvider(koinModule))
    single(definition = CoroutineScopeDefinition(koinModule))
    // Registered without a name, so it does not satisfy a lookup of "io_dispatcher"; the SDK's own
    // bindings must provide that one.
    single(definition = DefaultDispatcherProvider(koinModule))
    single(definition = GatewayDataStoreProvider(koinModule))
    // Another DataStore is bound without a name and holds the same message type, so this qualifier
    // is what selects the privacy store.
    single(named("privacy.pb"), definition = PrivacyDataStoreProvider(koinModule))
    single(named("public_job"), definition = PublicApiJobProvider(koinModule))
    single(definition = HttpClientProvider(koinModule))
    single(definition = TopicsServiceProvider(koinModule))
    single(definition = VolumeChangeMonitorDefinition(koinModule))
    single(named("webview_config.pb"), definition = WebviewConfigurationDataStoreDefinition(koinModule))
}
