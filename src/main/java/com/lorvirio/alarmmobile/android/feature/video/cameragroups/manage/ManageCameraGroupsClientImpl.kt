/*
 * Sends the manage screen's three web requests: camera list, delete and reorder. Each request is
 * built with the customer id currently selected in the application and handed to
 * queueBaseModelRequest.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class ManageCameraGroupsClientImpl(
        application: AlarmApplication,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), ManageCameraGroupsClient {

    override fun sendGetCameraListRequest() {
        queueBaseModelRequest(GetCameraListRequest(mAlarmApplication.selectedCustomerId))
    }

    /**
     * The ids are passed through unchanged; turning them into post data is left to the request.
     */
    override fun sendDeleteCameraGroupsRequest(ids: Iterable<Long>) {
        queueBaseModelRequest(DeleteCameraGroupsRequest(mAlarmApplication.selectedCustomerId, ids))
    }

    override fun sendReorderCameraGroupsRequest(ids: Iterable<Long>) {
        queueBaseModelRequest(ReorderCameraGroupsRequest(mAlarmApplication.selectedCustomerId, ids))
    }

    /**
     * An update counts as relevant only when its class name matches the canonical name of one of
     * the three request types sent above; a null name never matches.
     */
    override fun isUpdateRelevant(className: String?): Boolean {
        return className == GetCameraListRequest::class.java.canonicalName ||
                className == DeleteCameraGroupsRequest::class.java.canonicalName ||
                className == ReorderCameraGroupsRequest::class.java.canonicalName
    }
}
