package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.TurnLightsOnOffWithDimmingResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.TurnLightsOnOffWithDimmingResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Turns the given lights on or off, each at its own dimming level (0-100; lights that don't dim
 * send their level unchanged).
 */
class TurnLightsOnOffWithDimmingRequest(customerId: Int, lightIds: List<Int>, turnOn: Boolean, lightLevels: List<Int>) :
    BaseTokenRequest<TurnLightsOnOffWithDimmingResponse>(customerId) {

    init {
        // The ids and levels are sent as ";"-separated fields, in the same order.
        setPostData("LightIds", lightIds.joinToString(";"))
        setPostData("TurnOn", turnOn.toString())
        setPostData("LightLevels", lightLevels.joinToString(";"))
    }

    override fun getAction(): String = "TurnLightsOnOffWithDimming"

    override fun doParseXml(parser: XmlPullParser): TurnLightsOnOffWithDimmingResponse {
        return TurnLightsOnOffWithDimmingResponseParser().parse(parser)
    }
}
