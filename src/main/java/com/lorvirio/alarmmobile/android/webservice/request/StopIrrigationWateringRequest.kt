/*
 * Builds the StopIrrigationWatering call, which posts just the controller id and hands the reply
 * to its own response parser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.StopIrrigationWateringResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.StopIrrigationWateringResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Stops the watering of an irrigation controller.
 */
class StopIrrigationWateringRequest(customerId: Int, controllerId: Int) :
    BaseTokenRequest<StopIrrigationWateringResponse>(customerId) {

    init {
        // Only the controller is named; unlike the rain delay call, no duration is sent.
        setIntPostData("ControllerId", controllerId)
    }

    override fun getAction(): String = "StopIrrigationWatering"

    override fun doParseXml(parser: XmlPullParser): StopIrrigationWateringResponse {
        return StopIrrigationWateringResponseParser().parse(parser)
    }
}
