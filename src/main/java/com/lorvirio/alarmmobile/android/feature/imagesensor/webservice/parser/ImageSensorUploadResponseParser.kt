/*
 * Fills an ImageSensorUploadResponse from the upload reply; unlike the list parsers, it reads its
 * status from an attribute of the root element.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorUploadResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "isur" response element: the base response attributes and the upload status "iess".
 */
class ImageSensorUploadResponseParser : BaseResponseParser<ImageSensorUploadResponse>() {

    override fun doParse(parser: XmlPullParser): ImageSensorUploadResponse {
        val response = ImageSensorUploadResponse()
        parseResponse("isur", response, parser)
        return response
    }

    /**
     * The base attributes are read before the status; a missing iess attribute gives 0, which
     * matches the field's starting value.
     */
    override fun parseAttributes(response: ImageSensorUploadResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.imageSensorEventStatus = getInteger(parser, "iess", 0)
    }
}
