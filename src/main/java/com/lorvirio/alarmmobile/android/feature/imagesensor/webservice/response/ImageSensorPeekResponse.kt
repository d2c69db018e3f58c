package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Answer of ImageSensorPeek: 0 the command was sent, 1 the sensor was not found, 2 the system is over its picture
 * upload limit.
 */
class ImageSensorPeekResponse : BaseResponse() {

    var imageSensorPeekStatus: Int = 0
}
