package com.lorvirio.alarmmobile.android.feature.gates.webservice.request

import com.lorvirio.alarmmobile.android.feature.gates.webservice.parser.OpenCloseGatesResponseParser
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.OpenCloseGatesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Opens (desired state 3) or closes (desired state 2) the given gates, all to the same desired state.
 */
class OpenCloseGatesRequest(customerId: Int, gateIds: List<Int>, desiredState: Int, remoteClose: Boolean) :
    BaseTokenRequest<OpenCloseGatesResponse>(customerId) {

    init {
        // The ids are sent as one ";"-separated field, e.g. [3, 7] as "3;7".
        setPostData("GateIds", gateIds.joinToString(";"))
        setIntPostData("DesiredState", desiredState)
        setPostData("RemoteClose", remoteClose.toString())
    }

    override fun getAction(): String = "OpenCloseGates"

    override fun doParseXml(parser: XmlPullParser): OpenCloseGatesResponse {
        return OpenCloseGatesResponseParser().parse(parser)
    }
}
