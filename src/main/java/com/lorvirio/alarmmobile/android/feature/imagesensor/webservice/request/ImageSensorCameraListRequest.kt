/*
 * Token request for one customer's image sensors and their latest uploads: getAction names the
 * service action, and doParseXml hands the reply to GetImageSensorCameraListResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser.GetImageSensorCameraListResponseParser
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the image sensors of the system and their latest uploads.
 */
class ImageSensorCameraListRequest(customerId: Int) : BaseTokenRequest<GetImageSensorCameraListResponse>(customerId) {

    override fun getAction(): String = "ImageSensorCameraList"

    /**
     * A new parser is made for each reply, so no parser instance is shared between replies.
     */
    override fun doParseXml(parser: XmlPullParser): GetImageSensorCameraListResponse =
        GetImageSensorCameraListResponseParser().parse(parser)
}
