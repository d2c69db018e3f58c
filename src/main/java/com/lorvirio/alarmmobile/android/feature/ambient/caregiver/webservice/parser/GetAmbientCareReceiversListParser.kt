/*
 * Parses the care receivers list reply. parseResponse is handed the node name "acrl", and the
 * overridden parseInnerNode sends "acrs" and "advcs" children to their own list parsers. Every
 * other node name goes to the base class.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

class GetAmbientCareReceiversListParser : BaseResponseParser<GetCareReceiversListResponse>() {
    override fun doParse(parser: XmlPullParser?): GetCareReceiversListResponse {
        val response = GetCareReceiversListResponse()

        parseResponse("acrl", response, parser)

        return response
    }

    override fun parseInnerNode(nodeName: String?, response: GetCareReceiversListResponse, parser: XmlPullParser?) {

        // Each match builds a fresh list parser and assigns its result, so a repeated node
        // replaces the earlier list instead of adding to it.
        if (nodeName == "acrs") {
            val careList = AmbientCareReceiverListParser().parse(parser)
            response.ambientCareReceiverItems = careList
        } else if (nodeName == "advcs") {
            val deviceList = AmbientDevicesListParser().parse(parser)
            response.unassociatedAmbientDevices = deviceList
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }

    companion object
}
