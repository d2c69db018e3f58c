/*
 * Queues camera group saves for the customer selected when the call is made. Create and update
 * build the same UpdateCameraGroupRequest from the given group, so only the group's id tells the
 * two apart. isUpdateRelevant matches results by the canonical name of that request class.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Both a new group and a changed one go out as UpdateCameraGroup: the service creates the group
 * whose id is 0.
 */
class SaveCameraGroupClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
) : AlarmClientImpl(application, requestProcessor, listener), SaveCameraGroupClient {

    override fun sendCreateCameraGroupRequest(cameraGroup: CameraGroupItem) {
        // The customer id is read at send time, not when the client is built.
        queueBaseModelRequest(UpdateCameraGroupRequest(mAlarmApplication.selectedCustomerId, cameraGroup))
    }

    override fun sendUpdateCameraGroupRequest(cameraGroup: CameraGroupItem) {
        queueBaseModelRequest(UpdateCameraGroupRequest(mAlarmApplication.selectedCustomerId, cameraGroup))
    }

    override fun isUpdateRelevant(className: String?): Boolean =
        className == UpdateCameraGroupRequest::class.java.canonicalName
}
