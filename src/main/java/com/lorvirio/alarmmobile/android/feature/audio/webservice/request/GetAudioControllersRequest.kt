/*
 * Sends the "GetAudioControllers" action with no post fields beyond what BaseTokenRequest adds for
 * the customer. Each reply is parsed by a fresh GetAudioControllersResponseParser, so no parser
 * state carries over between calls, and the result holds the controller list with its zones,
 * sources and favorites.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import com.lorvirio.alarmmobile.android.feature.audio.webservice.parser.GetAudioControllersResponseParser
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the audio controllers of the system with their zones, sources and favorites.
 */
class GetAudioControllersRequest(customerId: Int) : BaseTokenRequest<GetAudioControllersResponse>(customerId) {

    override fun getAction(): String = "GetAudioControllers"

    override fun doParseXml(parser: XmlPullParser): GetAudioControllersResponse {
        return GetAudioControllersResponseParser().parse(parser)
    }
}
