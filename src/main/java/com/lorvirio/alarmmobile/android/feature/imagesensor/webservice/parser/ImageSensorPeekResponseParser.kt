/*
 * Fills an ImageSensorPeekResponse from the peek reply; the status is read as an attribute of the
 * root element, not from a child node.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorPeekResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "ispr" response element: the base response attributes and the peek status "isps".
 */
class ImageSensorPeekResponseParser : BaseResponseParser<ImageSensorPeekResponse>() {

    override fun doParse(parser: XmlPullParser): ImageSensorPeekResponse {
        val response = ImageSensorPeekResponse()
        parseResponse("ispr", response, parser)
        return response
    }

    /**
     * The base attributes are read first, then the status; a missing isps attribute gives 0, the
     * same value the field starts with.
     */
    override fun parseAttributes(response: ImageSensorPeekResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.imageSensorPeekStatus = getInteger(parser, "isps", 0)
    }
}
