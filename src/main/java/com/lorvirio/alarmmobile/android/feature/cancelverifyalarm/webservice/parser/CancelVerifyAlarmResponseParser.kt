/*
 * Parses the reply to the cancel/verify command into a CancelVerifyAlarmResponse. The base parser
 * reads the shared response attributes, and this class adds the reply's own polling flag and
 * alarm.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.CancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser

import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "cvar" reply: whether to poll for the outcome ("sp") and the alarm after the command
 * ("ca").
 */
class CancelVerifyAlarmResponseParser : BaseResponseParser<CancelVerifyAlarmResponse>() {

    override fun doParse(parser: XmlPullParser): CancelVerifyAlarmResponse {
        val response = CancelVerifyAlarmResponse()
        parseResponse("cvar", response, parser)
        return response
    }

    override fun parseAttributes(response: CancelVerifyAlarmResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        // A reply without sp counts as no polling needed.
        response.setShouldPoll(getBoolean(parser, "sp", false))
    }

    override fun parseInnerNode(nodeName: String, response: CancelVerifyAlarmResponse, parser: XmlPullParser) {
        // Each ca element gets a fresh alarm parser; any other child goes to the base parser, so
        // shared nodes are still read.
        when (nodeName) {
            "ca" -> response.cancelableAlarm = CancelableAlarmParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
