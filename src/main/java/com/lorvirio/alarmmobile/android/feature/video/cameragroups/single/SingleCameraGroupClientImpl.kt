/*
 * Queues camera list and doorbell camera list requests for the selected customer, and accepts
 * updates only from those two request types.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class SingleCameraGroupClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
) : AlarmClientImpl(
    application,
    requestProcessor,
    listener,
),
    SingleCameraGroupClient {

    /**
     * True only when the update comes from one of the two request classes this client queues; any
     * other class name gives false.
     */
    override fun isUpdateRelevant(className: String): Boolean =
        className == GetCameraListRequest::class.java.canonicalName ||
            className == GetDoorbellCameraListRequest::class.java.canonicalName

    override fun sendGetCameraListRequest() {
        // The selected customer id is read at send time, so a later customer switch affects only
        // later requests.
        queueBaseModelRequest(GetCameraListRequest(mAlarmApplication.selectedCustomerId))
    }

    override fun sendGetDoorbellCameraListRequest() {
        queueBaseModelRequest(GetDoorbellCameraListRequest(mAlarmApplication.selectedCustomerId))
    }
}
