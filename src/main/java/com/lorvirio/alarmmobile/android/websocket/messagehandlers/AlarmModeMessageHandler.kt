/*
 * Turns socket events during alarm mode into throttled refreshes of the alarm assessment info
 * instead of editing the cache. A message may schedule one debounced refresh, guarded by the
 * shared AlarmModeHelperImpl.isRequestScheduled flag. Pending-upload events record their date with
 * AlarmModeHelperImpl. The debouncer's listener later clears the flag and calls the base class to
 * invalidate the cache and request again.
 */
package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.activityhistory.isPendingUploadEvent
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.permission.AlarmModeReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmAssessmentInfoRequest
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmAssessmentInfoResponse
import com.lorvirio.alarmmobile.android.util.CooldownDebouncer
import com.lorvirio.alarmmobile.android.util.Debouncer
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.websocket.helpers.ModelDelegatesUpdater
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AlarmModeMessageHandler(
    alarmApplication: AlarmApplication,
    customerId: Int,
    multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    modelDelegatesUpdater: ModelDelegatesUpdater<GetAlarmAssessmentInfoResponse> = ModelDelegatesUpdater(
        alarmApplication
    )
) : MessageHandler<GetAlarmAssessmentInfoRequest, GetAlarmAssessmentInfoResponse>(
    alarmApplication,
    customerId,
    multiSystemAccessManager,
    modelDelegatesUpdater
) {

    override val permissionsChecker: AlarmModeReadPermissionChecker = AlarmModeReadPermissionChecker()

    override val cacheKey: Class<GetAlarmAssessmentInfoResponse>
        get() = GetAlarmAssessmentInfoResponse::class.java

    override val request: GetAlarmAssessmentInfoRequest
        get() = GetAlarmAssessmentInfoRequest(customerId, AlarmModeHelperImpl.alarmModeStartTime)

    override val requestClass: Class<GetAlarmAssessmentInfoRequest>
        get() = GetAlarmAssessmentInfoRequest::class.java

    override val validEventTypes: List<Int>
        get() = AlarmModeHelperImpl.alarmModeAllowedEventTypes ?: arrayListOf()

    override fun doProcessMessage(
        message: SocketMessage.WebSocketMessage,
        cachedResponse: GetAlarmAssessmentInfoResponse,
        extraDataForModelDelegates: Bundle
    ): Boolean {
        // For example, two events arrive while in alarm. The first sets the flag and starts the
        // debouncer, and the second sees the flag already set and skips this step. One refresh
        // follows when the debouncer fires.
        if (shouldUpdate()) {
            AlarmModeHelperImpl.isRequestScheduled = true
            messageDebouncer.debounce(1)
        }

        val messageEventDate = message.eventDateUtc
        // Runs whether or not a refresh was scheduled; events without a UTC date are skipped.
        if (isPendingUploadEvent(message.eventType) && messageEventDate != null) {
            AlarmModeHelperImpl.addPendingUpload(messageEventDate)
        }

        return true
    }

    private fun shouldUpdate(): Boolean {
        return alarmApplication.isInAlarm && Utils.isAlarmModeEnabled() && !AlarmModeHelperImpl.isRequestScheduled
    }

    /**
     * Every device counts as cached and none as polling, since processing here never looks at
     * individual devices.
     */
    override fun hasCachedDeviceWithId(deviceId: Int, cachedResponse: GetAlarmAssessmentInfoResponse): Boolean = true

    override fun isPolling(deviceId: Int): Boolean = false

    companion object

    private val messageDebouncer: CooldownDebouncer<Int> = CooldownDebouncer(alarmApplication, object : Debouncer.DebouncerListener<Int> {
        override fun onDebounced(value: Int) {
            // Clearing the flag first lets the next qualifying message schedule another refresh;
            // the debounced value itself is ignored.
            AlarmModeHelperImpl.isRequestScheduled = false
            this@AlarmModeMessageHandler.invalidateCacheAndMakeNewRequest()
        }

        override fun onDebounceValueScheduled(value: Int) = Unit
    }, 15000)
}
