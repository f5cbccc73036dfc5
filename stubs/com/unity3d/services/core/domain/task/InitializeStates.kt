// Stand-in for the Unity Ads SDK's initialization steps.
package com.unity3d.services.core.domain.task

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.request.metrics.SDKMetricsSender

class InitializeStateNetworkError

class InitializeStateCreate(dispatchers: ISDKDispatchers)

/**
 * Each step is empty and drops its arguments, unlike the SDK's.
 */
class InitializeStateConfigWithLoader(
    dispatchers: ISDKDispatchers,
    initializeStateNetworkError: InitializeStateNetworkError,
    tokenStorage: TokenStorage,
    sdkMetricsSender: SDKMetricsSender,
)

class InitializeStateConfig(
    dispatchers: ISDKDispatchers,
    initializeStateConfigWithLoader: InitializeStateConfigWithLoader,
)
