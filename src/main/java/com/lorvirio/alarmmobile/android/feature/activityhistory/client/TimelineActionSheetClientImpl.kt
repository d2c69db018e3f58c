/*
 * Queues two customer-scoped web requests for the timeline action sheet: the primary associated
 * video device lookup for a given device, and the continuous cameras list. Both go through the
 * inherited queueBaseModelRequest, and each reads the application's selected customer id when it
 * is called. isUpdateRelevant limits interest to updates whose request class name is one of those
 * two.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.client

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetPrimaryAssociatedVideoDeviceIdRequest
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetContinuousCamerasRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class TimelineActionSheetClientImpl(application: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener):
        AlarmClientImpl(application, requestProcessor, listener),
        TimelineActionSheetClient {

    private val relevantRequests = listOf(
            GetPrimaryAssociatedVideoDeviceIdRequest::class.java.canonicalName,
            GetContinuousCamerasRequest::class.java.canonicalName
    )

    /**
     * The check is an exact string match on canonical names, so a null or any other class name
     * yields false.
     */
    override fun isUpdateRelevant(className: String?) = relevantRequests.contains(className)

    override fun doGetPrimaryAssociatedVideoDeviceIdRequest(deviceId: Int) {
        queueBaseModelRequest(GetPrimaryAssociatedVideoDeviceIdRequest(mAlarmApplication.selectedCustomerId, deviceId))
    }

    override fun doGetContinuousCamerasRequest() {
        queueBaseModelRequest(GetContinuousCamerasRequest(mAlarmApplication.selectedCustomerId))
    }
}
