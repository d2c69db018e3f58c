package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.UberPollResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the current state of every device whose command the app is waiting on.
 *
 * @param pollItems per poll type, the polled ids and the state each should reach (-1 when any
 * state will do once the command is no longer pending)
 */
class UberPollRequest(customerId: Int, pollItems: Map<Int, Map<Int, Int>>) :
    BaseTokenRequest<UberPollResponse>(customerId) {

    init {
        // One "type,id,desiredState" entry per polled device, joined by ";", e.g. "3,12,2;3,14,2".
        setPostData("PollItems", pollItems.flatMap { (type, states) ->
            states.map { (id, desiredState) -> "$type,$id,$desiredState" }
        }.joinToString(";"))
    }

    override fun getAction(): String = "UberPoll"

    override fun doParseXml(parser: XmlPullParser): UberPollResponse {
        return UberPollResponseParser().parse(parser)
    }
}
