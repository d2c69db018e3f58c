/*
 * Queues the recording schedules request for one device of the selected customer, and lets through
 * updates only for that request class.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.GetRecordingSchedulesRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the schedules request for the selected customer; the answer goes to the listener.
 */
class PostInstallationStepRecordingScheduleClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), PostInstallationStepRecordingScheduleClient {

    /**
     * The deviceId is passed on unchanged; the selected customer is read each time the method is
     * called.
     */
    override fun sendGetRecordingSchedulesRequest(deviceId: Int) {
        queueBaseModelRequest(GetRecordingSchedulesRequest(mAlarmApplication.selectedCustomerId, deviceId))
    }

    /**
     * A null request name compares unequal and gives false.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == GetRecordingSchedulesRequest::class.java.canonicalName
}
