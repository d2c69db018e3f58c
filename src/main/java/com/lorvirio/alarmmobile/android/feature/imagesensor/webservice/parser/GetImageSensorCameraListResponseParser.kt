package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.EventHistoryItemParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the image sensor list reply ("isclr"): the sensors ("iscl", one "isc" each) and their
 * latest uploads ("liul", one "liu" each), as the dashboard carries them.
 */
class GetImageSensorCameraListResponseParser : BaseResponseParser<GetImageSensorCameraListResponse>() {

    override fun doParse(parser: XmlPullParser): GetImageSensorCameraListResponse {
        val response = GetImageSensorCameraListResponse()
        parseResponse("isclr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetImageSensorCameraListResponse, parser: XmlPullParser) {
        when (nodeName) {
            "iscl" -> response.imageSensorCameraItems = ListParser("isc", ImageSensorCameraItemParser()).parse(parser)
            "liul" -> response.lastImageUploads = ListParser("liu", EventHistoryItemParser()).parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
