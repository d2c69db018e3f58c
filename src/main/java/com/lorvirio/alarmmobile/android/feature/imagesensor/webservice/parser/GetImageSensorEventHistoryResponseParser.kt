/*
 * Builds a GetImageSensorEventHistoryResponse from an event history reply. doParse makes the
 * response and hands it to the base parseResponse with the root name; parseInnerNode reads the
 * event list child and passes every other node to the base class.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorEventHistoryResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.EventHistoryItemParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads an image sensor event history reply ("isehr"): the events ("ehl", one "ehi" each).
 */
class GetImageSensorEventHistoryResponseParser : BaseResponseParser<GetImageSensorEventHistoryResponse>() {

    /**
     * The response starts with an empty events list, so a reply without the list element leaves it
     * empty rather than null.
     */
    override fun doParse(parser: XmlPullParser): GetImageSensorEventHistoryResponse {
        val response = GetImageSensorEventHistoryResponse()
        parseResponse("isehr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetImageSensorEventHistoryResponse, parser: XmlPullParser) {
        when (nodeName) {
            "ehl" -> response.events = ListParser("ehi", EventHistoryItemParser()).parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
