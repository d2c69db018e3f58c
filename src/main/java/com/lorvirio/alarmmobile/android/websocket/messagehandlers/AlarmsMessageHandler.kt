/*
 * Handles security system events by refreshing the whole security system list instead of editing
 * the cache. The accepted event types are fixed when the handler is built. Every device counts as
 * cached and none as polling. A refresh is skipped while AlarmModeHelperImpl reports a cancel
 * verification in progress.
 */
package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.auth.permission.MobileWebServicesReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.websocket.helpers.ModelDelegatesUpdater
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

open class AlarmsMessageHandler(
    alarmApplication: AlarmApplication,
    customerId: Int,
    multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    modelDelegatesUpdater: ModelDelegatesUpdater<GetSecuritySystemListResponse> = ModelDelegatesUpdater(alarmApplication)
) : MessageHandler<SecuritySystemListRequest, GetSecuritySystemListResponse>(
    alarmApplication,
    customerId,
    multiSystemAccessManager,
    modelDelegatesUpdater
) {

    override val permissionsChecker: PermissionsChecker = MobileWebServicesReadPermissionChecker()

    override val cacheKey: Class<GetSecuritySystemListResponse>
        get() = GetSecuritySystemListResponse::class.java

    override val request: SecuritySystemListRequest
        get() = SecuritySystemListRequest(customerId, true, 2)

    override val requestClass: Class<SecuritySystemListRequest>
        get() = SecuritySystemListRequest::class.java

    /**
     * Computed once at construction, unlike the getter-based properties above.
     */
    override val validEventTypes: List<Int> = getEventTypes()

    override fun doProcessMessage(
        message: SocketMessage.WebSocketMessage,
        cachedResponse: GetSecuritySystemListResponse,
        extraDataForModelDelegates: Bundle
    ): Boolean {
        // Set before the check, so the flag is in the Bundle even when no refresh follows.
        extraDataForModelDelegates.putBoolean("EXTRA_IS_ACTIVE_ALARM", true)
        // During a cancel verification the message is dropped with false and no request is made.
        return if (!AlarmModeHelperImpl.isDoingCancelVerify) {
            invalidateCacheAndMakeNewRequest()
            true
        } else {
            false
        }
    }

    private fun getEventTypes(): List<Int> {
        // mutableSetOf keeps insertion order and drops duplicates, so adding 73 and 203 yields
        // twelve types in the order listed.
        val eventTypes = mutableSetOf(1, 3, 17, 22, 24, 200, 201, 202, 238, 255)

        val localAlarmEvents = listOf(73, 203)

        eventTypes.addAll(localAlarmEvents)

        return eventTypes.toList()
    }

    override fun hasCachedDeviceWithId(deviceId: Int, cachedResponse: GetSecuritySystemListResponse): Boolean = true

    override fun isPolling(deviceId: Int): Boolean = false

    companion object
}
