package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Answer of ImageSensorUpload: the status of the upload command (see ImageSensorEventStatusEnum).
 */
class ImageSensorUploadResponse : BaseResponse() {

    var imageSensorEventStatus: Int = 0
}
