/*
 * Handles websocket messages that report Noonlight alarm events for one device. The base
 * MessageHandler is configured through the overridden properties. doProcessMessage turns a message
 * into the cached NoonlightAlarmEvent, recording its event type and alarm id.
 * updateCacheIfNecessary then checks whether that event ends the alarm the app is tracking. If it
 * does, it updates the cached account status, drops the cached alarm, and stops location updates.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.websockets

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location.NoonlightLocationUpdatesManager
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.CreateNoonlightAlarmResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.getStatusForAlarmId
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.signalsEndForAlarmId
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.request.NoonlightNullRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightAlarmEvent
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightWebsocketEventType
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.permissions.NoonlightPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.websocket.helpers.IBaseModelDelegatesUpdater
import com.lorvirio.alarmmobile.android.websocket.helpers.NullResponseModelDelegatesUpdater
import com.lorvirio.alarmmobile.android.websocket.messagehandlers.MessageHandler
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

class NoonlightMessageHandler(
    alarmApplication: AlarmApplication,
    deviceId: Int,
    multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    modelDelegatesUpdater: IBaseModelDelegatesUpdater<NoonlightAlarmEvent> =
        NullResponseModelDelegatesUpdater(alarmApplication, NoonlightAlarmEvent()),
) : MessageHandler<NoonlightNullRequest, NoonlightAlarmEvent>(
    alarmApplication,
    deviceId,
    multiSystemAccessManager,
    modelDelegatesUpdater,
) {

    /**
     * A message is accepted when its event type string matches any NoonlightWebsocketEventType
     * entry.
     */
    override val validEventTypes = NoonlightWebsocketEventType.values().map { it.eventType }

    override val permissionsChecker: PermissionsChecker = NoonlightPermissionsChecker()

    override val cacheKey = NoonlightAlarmEvent::class.java

    override val requestClass: Class<NoonlightNullRequest> = NoonlightNullRequest::class.java

    override val request: NoonlightNullRequest
        get() = NoonlightNullRequest()

    override fun doProcessMessage(
        message: SocketMessage.WebSocketMessage,
        cachedResponse: NoonlightAlarmEvent,
        extraDataForModelDelegates: Bundle,
    ): Boolean {
        // An event type that maps to no enum entry returns false, and the cached event is left
        // untouched.
        val eventType = NoonlightWebsocketEventType.getValueByEventType(message.eventType)
            ?: return false

        // The alarm id comes in the message's extra data as a query string
        val params =
            StringUtils.splitQueryParameters("?" + message.qStringForExtraData)

        cachedResponse.eventType = eventType
        cachedResponse.alarmId = params["AlarmId"].orEmpty()

        // This runs after the event fields are set, because the end-of-alarm check reads them.
        updateCacheIfNecessary(cachedResponse)

        return true
    }

    /**
     * Cached responses are shared through alarmApplication, so the changes here affect every
     * reader of those caches.
     */
    private fun updateCacheIfNecessary(alarmEvent: NoonlightAlarmEvent) {
        val status = alarmApplication
            .getCachedResponse(NoonlightAccountStatusListResponse::class.java)

        val cachedAlarm = alarmApplication
            .getCachedResponse(CreateNoonlightAlarmResponse::class.java)

        val cachedId = cachedAlarm?.noonlightAlarm?.alarmId
        // The tracked id comes from the cached create-alarm response when it has one, otherwise
        // from the first status item, otherwise "". For example, if no alarm was created but the
        // status list starts with id "A", then "A" is checked.
        val alarmId = if (cachedAlarm == null || cachedAlarm.noonlightAlarm == null || cachedId == null) {
            status?.items?.firstOrNull()?.alarmId.orEmpty()
        } else {
            cachedId
        }

        if (alarmEvent.signalsEndForAlarmId(alarmId)) {
            // The matching status item is changed in place inside the cached status response. If
            // no item matches, nothing is updated.
            val currentStatus = status?.items?.firstOrNull { it.alarmId == alarmId }
            currentStatus?.alarmStatus = alarmEvent.getStatusForAlarmId(alarmId)
            // Clearing the cached alarm means later events fall back to the status list for the
            // tracked id.
            alarmApplication.clearCachedResponse(CreateNoonlightAlarmResponse::class.java)
            NoonlightLocationUpdatesManager.getInstance(alarmApplication)
                .stopLocationService()
        }
    }

    /**
     * Every device id is treated as present and the handler never reports polling, so messages are
     * processed regardless of device.
     */
    override fun hasCachedDeviceWithId(deviceId: Int, cachedResponse: NoonlightAlarmEvent) = true
    override fun isPolling(deviceId: Int) = false

    companion object
}
