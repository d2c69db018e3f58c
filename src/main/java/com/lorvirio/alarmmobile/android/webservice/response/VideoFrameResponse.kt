package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * One polled frame of a camera: whether the camera was reached (a CameraRequestStatusEnum value) and, when it was,
 * the frame's encoded image.
 */
class VideoFrameResponse : BaseResponse() {
    var cameraRequestStatus: Int = 0
    var rawBytes: ByteArray = ByteArray(0)
}
