package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.OpenCloseWaterValvesResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.OpenCloseWaterValvesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Opens or closes the given water valves, all to the same desired state.
 */
class OpenCloseWaterValvesRequest(customerId: Int, valveIds: List<Int>, desiredState: Int, shouldOpen: Boolean) :
    BaseTokenRequest<OpenCloseWaterValvesResponse>(customerId) {

    init {
        // The ids are sent as one ";"-separated field, e.g. [3, 7] as "3;7".
        setPostData("ValveIds", valveIds.joinToString(";"))
        setIntPostData("DesiredState", desiredState)
        setPostData("Open", shouldOpen.toString())
    }

    override fun getAction(): String = "OpenCloseWaterValves"

    override fun doParseXml(parser: XmlPullParser): OpenCloseWaterValvesResponse {
        return OpenCloseWaterValvesResponseParser().parse(parser)
    }
}
