package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser.ImageSensorUploadResponseParser
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorUploadResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks an image sensor ([trackerId], its device id) to take pictures now. The cache buster makes
 * each request distinct. The reply is the state of the upload it starts.
 */
class ImageSensorPeekRequest(customerId: Int, trackerId: Int, cacheBuster: Int) :
    BaseTokenRequest<ImageSensorUploadResponse>(customerId) {

    init {
        setPostData("DeviceId", trackerId.toString())
        setPostData("CacheBuster", cacheBuster.toString())
    }

    override fun getAction(): String = "ImageSensorPeek"

    override fun doParseXml(parser: XmlPullParser): ImageSensorUploadResponse = ImageSensorUploadResponseParser().parse(parser)
}
