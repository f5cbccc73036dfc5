// Stand-in for the Unity Ads SDK's domain use cases.
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository

class SendDiagnosticEvent

class GetByteStringId

class GetSharedDataTimestamps

/**
 * Each use case here is empty and drops its arguments, unlike the SDK's.
 */
class AndroidShow(
    adRepository: AdRepository,
    gameServerIdReader: GameServerIdReader,
    sendDiagnosticEvent: SendDiagnosticEvent,
)

class CommonSetInitializationState(sessionRepository: SessionRepository)

class GetAdRequestPolicy(sessionRepository: SessionRepository)

class GetOperativeEventRequestPolicy(sessionRepository: SessionRepository)

class GetOtherRequestPolicy(sessionRepository: SessionRepository)
