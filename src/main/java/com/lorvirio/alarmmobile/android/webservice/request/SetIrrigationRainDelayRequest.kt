/*
 * Builds the SetIrrigationRainDelay call: the constructor posts the controller id and the delay
 * duration, and the matching response parser reads the reply.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.SetIrrigationRainDelayResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.SetIrrigationRainDelayResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Delays the watering of an irrigation controller (rain delay) for the given duration.
 */
class SetIrrigationRainDelayRequest(customerId: Int, controllerId: Int, duration: Int) :
    BaseTokenRequest<SetIrrigationRainDelayResponse>(customerId) {

    init {
        setIntPostData("ControllerId", controllerId)
        // The duration is posted as given, with no range check here, so a zero or negative value
        // reaches the server unchanged.
        setIntPostData("Duration", duration)
    }

    override fun getAction(): String = "SetIrrigationRainDelay"

    override fun doParseXml(parser: XmlPullParser): SetIrrigationRainDelayResponse {
        return SetIrrigationRainDelayResponseParser().parse(parser)
    }
}
