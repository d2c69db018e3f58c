/*
 * Turns the "tsrsr" reply into a TransitionSystemReminderStateResponse. The base class's
 * parseResponse gets the empty response and the root name. parseInnerNode fills
 * systemReminderItems from "sril", one item per "sri".
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.parser

import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "tsrsr" reply, whose "sril" element lists the system reminders.
 */
class TransitionSystemReminderStateResponseParser : BaseResponseParser<TransitionSystemReminderStateResponse>() {

    override fun doParse(parser: XmlPullParser): TransitionSystemReminderStateResponse {
        val response = TransitionSystemReminderStateResponse()
        parseResponse("tsrsr", response, parser)
        return response
    }

    /**
     * Without "sril", systemReminderItems stays the empty list the response starts with. Other
     * nodes go to the base class.
     */
    override fun parseInnerNode(nodeName: String, response: TransitionSystemReminderStateResponse, parser: XmlPullParser) {
        when (nodeName) {
            "sril" -> response.systemReminderItems = SystemReminderItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
