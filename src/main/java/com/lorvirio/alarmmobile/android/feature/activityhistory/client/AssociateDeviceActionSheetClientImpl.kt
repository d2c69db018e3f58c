/*
 * Queues the request that associates a panel device with a camera for the selected customer, and
 * counts only that request's class name as a relevant update.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.client

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceWithVideoDeviceRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Event history action sheet client to handle associate device to video device.
 */
class AssociateDeviceActionSheetClientImpl(application: AlarmApplication, requestProcessor: IRequestProcessor,
                                           listener: AlarmClient.AlarmClientListener)
    : AlarmClientImpl(application, requestProcessor, listener), AssociateDeviceActionSheetClient {

    /**
     * isUpdateRelevant below is a plain membership test against this single-entry list.
     */
    private val relevantRequests = listOf(AssociateDeviceWithVideoDeviceRequest::class.java.canonicalName)

    override fun isUpdateRelevant(requestName: String?): Boolean = relevantRequests.contains(requestName)

    override fun doAssociateDeviceWithVideoDeviceRequest(eventDeviceId: Int, selectedCameraIdentifier: Int) {
        // Both ids come from the caller; only the customer id is taken from the application.
        val request = AssociateDeviceWithVideoDeviceRequest(mAlarmApplication.selectedCustomerId, eventDeviceId,
                selectedCameraIdentifier)
        val putExtras = Bundle()
        // The camera identifier is sent both in the request and as the SELECTED_CAMERA_IDENTIFIER
        // extra, so it is also carried with the queued request.
        putExtras.putInt("SELECTED_CAMERA_IDENTIFIER", selectedCameraIdentifier)
        queueBaseModelRequest(request, putExtras)
    }
}
