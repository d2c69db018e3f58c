/*
 * Copies call details from websocket messages into a cached status response for the event codes
 * this handler accepts. doProcessMessage reads participant, conference and call identifiers from
 * the message's query string, then stores the event code itself as the participants status. No
 * device-id or polling check holds a message back here, and every processed message reports a
 * change.
 */
package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.AmbientVoiceNullRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.AmbientVoiceStatusResponse
import com.lorvirio.alarmmobile.android.websocket.helpers.IBaseModelDelegatesUpdater
import com.lorvirio.alarmmobile.android.websocket.helpers.NullResponseModelDelegatesUpdater
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientVoiceMessageHandler(
    alarmApplication: AlarmApplication,
    customerId: Int,
    multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    modelDelegatesUpdater: IBaseModelDelegatesUpdater<AmbientVoiceStatusResponse> = NullResponseModelDelegatesUpdater(alarmApplication, AmbientVoiceStatusResponse()),
) : MessageHandler<AmbientVoiceNullRequest, AmbientVoiceStatusResponse>(alarmApplication, customerId, multiSystemAccessManager, modelDelegatesUpdater) {
    /**
     * Event codes this handler declares as valid; doProcessMessage stores whichever of them
     * arrives as the participants status.
     */
    override val validEventTypes: List<Int>
        get() =
            listOf(
                426,
                428,
                427,
                468,
                469,
            )

    override val permissionsChecker: AmbientVoiceWritePermissionChecker = AmbientVoiceWritePermissionChecker()

    override val cacheKey: Class<AmbientVoiceStatusResponse>
        get() = AmbientVoiceStatusResponse::class.java

    override val requestClass: Class<AmbientVoiceNullRequest>
        get() = AmbientVoiceNullRequest::class.java

    /**
     * A new empty request is built on every read of this property, not kept between reads.
     */
    override val request: AmbientVoiceNullRequest
        get() = AmbientVoiceNullRequest()

    /**
     * Returns false for any device id.
     */
    override fun isPolling(deviceId: Int): Boolean {
        return false
    }

    /**
     * Returns true for any device id, so this check never excludes the cached response.
     */
    override fun hasCachedDeviceWithId(
        deviceId: Int,
        cachedResponse: AmbientVoiceStatusResponse,
    ): Boolean {
        return true
    }

    override fun doProcessMessage(
        message: SocketMessage.WebSocketMessage,
        cachedResponse: AmbientVoiceStatusResponse,
        extraDataForModelDelegates: Bundle,
    ): Boolean {
        // parse out key/value pairs from the qstring
        val keyVal = StringUtils.splitQueryParameters("?${message.qStringForExtraData}")

        // A key missing from the query string becomes an empty string, so it overwrites the value
        // left by an earlier message instead of keeping it.
        cachedResponse.participantId = keyVal["ParticipantId"] ?: ""
        cachedResponse.conferenceName = keyVal["ConferenceName"] ?: ""
        cachedResponse.callSid = keyVal["CallSid"] ?: ""
        // Stores the raw event code as text; for example, event 427 becomes "427".
        cachedResponse.participantsStatus = message.eventType.toString()

        // Reports a change every time, even when all three keys were missing.
        return true
    }

    companion object
}
