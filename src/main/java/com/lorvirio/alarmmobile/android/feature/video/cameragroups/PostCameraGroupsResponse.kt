package com.lorvirio.alarmmobile.android.feature.video.cameragroups

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to a change of the camera groups (save, reorder, delete): the customer's groups as
 * they stand after it, in their order.
 */
class PostCameraGroupsResponse : BaseResponse() {
    var cameraGroups: List<CameraGroupItem> = listOf()
}
