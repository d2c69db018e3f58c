package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.TurnOnIrrigationZonesResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.TurnOnIrrigationZonesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Turns on irrigation zones of a controller, each for its own duration.
 */
class TurnOnIrrigationZonesRequest(customerId: Int, controllerId: Int, zoneIds: List<Int>, durations: List<Int>) :
    BaseTokenRequest<TurnOnIrrigationZonesResponse>(customerId) {

    init {
        // Each zone runs for the duration at the same position, both lists sent ";"-separated.
        setIntPostData("ControllerId", controllerId)
        setPostData("ZoneIds", zoneIds.joinToString(";"))
        setPostData("Durations", durations.joinToString(";"))
    }

    override fun getAction(): String = "TurnOnIrrigationZones"

    override fun doParseXml(parser: XmlPullParser): TurnOnIrrigationZonesResponse {
        return TurnOnIrrigationZonesResponseParser().parse(parser)
    }
}
