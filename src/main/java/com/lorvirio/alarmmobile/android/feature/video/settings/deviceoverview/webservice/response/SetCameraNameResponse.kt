package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply to renaming a camera, with the status of the camera's own reply.
 */
@JsonClass(generateAdapter = true)
class SetCameraNameResponse : BaseResponse() {

    var cameraRequestStatus: Int = 0
}
