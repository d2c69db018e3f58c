package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Puts the system on test at the monitoring station for [durationHours] ("TurnOn" true), or ends
 * the test ("TurnOn" false). The reply ("sstmr") gives the test mode after it.
 */
class SetSystemTestModeRequest(customerId: Int, turnOn: Boolean, durationHours: Int) :
    BaseTokenRequest<SetSystemTestModeResponse>(customerId) {

    init {
        setPostData("TurnOn", turnOn.toString())
        setIntPostData("DurationHours", durationHours)
    }

    override fun getAction(): String = "SetSystemTestMode"

    override fun doParseXml(parser: XmlPullParser): SetSystemTestModeResponse =
        SystemTestModeResponse.Parser("sstmr", SetSystemTestModeResponse()).parse(parser)
}
