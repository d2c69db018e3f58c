/*
 * Applies reader events from the socket to the cached readers list. Only event types 90 and 91 are
 * listed as valid. The matching reader is found by device id, and its status is changed in place
 * on the cached response object. The request and cache key name the readers-list call tied to that
 * cache, and polling readers are recognised through the application's polling manager.
 */
package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AccessControlMessageHandler(alarmApplication: AlarmApplication, customerId: Int, multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager()) : MessageHandler<ReadersListRequest, GetReadersListResponse>(alarmApplication, customerId, multiSystemAccessManager) {

    override val permissionsChecker: AccessControlReadPermissionChecker = AccessControlReadPermissionChecker()
    override val cacheKey: Class<GetReadersListResponse>
        get() = GetReadersListResponse::class.java

    override val request: ReadersListRequest
        get() = ReadersListRequest(customerId)

    override val requestClass: Class<ReadersListRequest>
        get() = ReadersListRequest::class.java

    override val validEventTypes: List<Int> = listOf(91, 90)

    override fun doProcessMessage(message: SocketMessage.WebSocketMessage, cachedResponse: GetReadersListResponse,
                                  extraDataForModelDelegates: Bundle): Boolean {
        // An event for a reader that is not in the cache changes nothing and returns false.
        val readerItem = cachedResponse.readerItems.firstOrNull { message.deviceId == it.id }
                ?: return false

        // Event type 90 sets reader status 3, event type 91 sets reader status 2
        when (message.eventType) {
            90 -> readerItem.readerStatus = 3
            91 -> readerItem.readerStatus = 2
            else -> {
                // Reached only when an event type other than 90 or 91 gets this far; the cache is
                // left untouched.
                BaseLogger.w("Unexpected event type in " + AccessControlMessageHandler::class.java.canonicalName)
                return false
            }
        }

        return true
    }

    override fun hasCachedDeviceWithId(deviceId: Int, cachedResponse: GetReadersListResponse): Boolean {
        return cachedResponse.readerItems.any { deviceId == it.id }
    }

    override fun isPolling(deviceId: Int): Boolean {
        // A null id list counts as not polling, because null == true is false.
        return alarmApplication.uberPollingManager.pollingReaderIds?.contains(deviceId) == true
    }
}
