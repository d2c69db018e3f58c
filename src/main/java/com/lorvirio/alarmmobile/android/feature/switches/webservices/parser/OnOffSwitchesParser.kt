package com.lorvirio.alarmmobile.android.feature.switches.webservices.parser

import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.OnOffSwitchesResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.IntegerListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "oodsr" reply to an on/off command for switches; its "vsil" element lists the ids
 * ("id") of the switches the command was accepted for.
 */
class OnOffSwitchesParser : BaseResponseParser<OnOffSwitchesResponse>() {

    override fun doParse(parser: XmlPullParser): OnOffSwitchesResponse {
        val response = OnOffSwitchesResponse()
        parseResponse("oodsr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: OnOffSwitchesResponse, parser: XmlPullParser) {
        when (nodeName) {
            "vsil" -> response.validatedSwitchIds = IntegerListParser("id").parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
