/*
 * Token request that asks for the full images of one event; the event id is posted at
 * construction, and the reply carries the command's status.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser.ImageSensorUploadResponseParser
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorUploadResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks an image sensor to upload the full images of one of its events.
 */
class ImageSensorUploadRequest(customerId: Int, eventId: Long) :
    BaseTokenRequest<ImageSensorUploadResponse>(customerId) {

    init {
        // The Long event id is sent as its decimal text, e.g. 1234567890123 posts "1234567890123".
        setPostData("EventId", eventId.toString())
    }

    override fun getAction(): String = "ImageSensorUpload"

    /**
     * A fresh ImageSensorUploadResponseParser reads each reply.
     */
    override fun doParseXml(parser: XmlPullParser): ImageSensorUploadResponse {
        return ImageSensorUploadResponseParser().parse(parser)
    }
}
