package com.lorvirio.alarmmobile.android.feature.shades.webservice.request

import com.lorvirio.alarmmobile.android.feature.shades.webservice.parser.OpenCloseShadesResponseParser
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.OpenCloseShadesResponse
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Moves each shade to the state and level of its command. The commands are sent as one field of
 * serialized "ssc" elements.
 */
class OpenCloseShadesRequest(customerId: Int, shadeCommands: List<SingleShadeCommand>) :
    BaseTokenRequest<OpenCloseShadesResponse>(customerId) {

    init {
        setPostData("ShadeCommands", shadeCommands.joinToString("") { it.serialize() })
    }

    override fun getAction(): String = "OpenCloseShades"

    override fun doParseXml(parser: XmlPullParser): OpenCloseShadesResponse {
        return OpenCloseShadesResponseParser().parse(parser)
    }
}
