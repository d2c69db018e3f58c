package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser.ImageSensorPeekResponseParser
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorPeekResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks an image sensor ([trackerId], its device id) to take pictures: [duration] 1 now, 0 at the next motion it
 * detects. The reply tells whether the command was sent (see ImageSensorPeekResponse).
 */
class ImageSensorPeekRequest(customerId: Int, trackerId: Int, duration: Int) :
    BaseTokenRequest<ImageSensorPeekResponse>(customerId) {

    init {
        setPostData("DeviceId", trackerId.toString())
        setPostData("Duration", duration.toString())
    }

    override fun getAction(): String = "ImageSensorPeek"

    override fun doParseXml(parser: XmlPullParser): ImageSensorPeekResponse = ImageSensorPeekResponseParser().parse(parser)
}
