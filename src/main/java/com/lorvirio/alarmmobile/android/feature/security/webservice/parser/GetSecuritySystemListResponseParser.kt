/*
 * Turns the "gsslr" reply into a GetSecuritySystemListResponse. The two overrides extend the
 * shared parsing. parseAttributes adds the panel type to the common attributes. parseInnerNode
 * hands each known child element to its own list parser and stores the result on the response.
 */
package com.lorvirio.alarmmobile.android.feature.security.webservice.parser

import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.parser.CancelableAlarmParser
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.parser.GetSensorStatusItemListResponseParser
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.parser.TroubleItemParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gsslr" reply: the panel type ("pt"), the partitions ("asil"), the sensors ("ssil") and
 * the troubles ("til").
 */
class GetSecuritySystemListResponseParser : BaseResponseParser<GetSecuritySystemListResponse>() {

    override fun doParse(parser: XmlPullParser): GetSecuritySystemListResponse {
        val response = GetSecuritySystemListResponse()
        parseResponse("gsslr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetSecuritySystemListResponse, parser: XmlPullParser) {
        // Calling super first keeps the common attributes. A missing "pt" gives 0.
        super.parseAttributes(response, parser)
        response.panelType = getInteger(parser, "pt", 0)
    }

    override fun parseInnerNode(nodeName: String, response: GetSecuritySystemListResponse, parser: XmlPullParser) {
        // "ca" is the cancelable alarm. Any other child name goes to the base class, so a new
        // child list needs its own branch here.
        when (nodeName) {
            "asil" -> response.setArmingStateItems(ArmingStateItemListParser().parse(parser))
            "ca" -> response.cancelableAlarm = CancelableAlarmParser().parse(parser)
            "ssil" -> response.setSensorStatusItems(GetSensorStatusItemListResponseParser.SensorStatusItemListParser().parse(parser))
            "til" -> response.setTroubleItems(ListParser("ti", TroubleItemParser()).parse(parser))
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
