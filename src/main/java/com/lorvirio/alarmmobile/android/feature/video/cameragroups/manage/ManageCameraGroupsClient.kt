package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends the requests of the camera groups list: the camera list, and the reorder and delete of
 * groups by id.
 */
interface ManageCameraGroupsClient : AlarmClient {
    fun sendGetCameraListRequest()
    fun sendDeleteCameraGroupsRequest(ids: Iterable<Long>)
    fun sendReorderCameraGroupsRequest(ids: Iterable<Long>)
}
