package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import com.lorvirio.alarmmobile.android.feature.audio.webservice.parser.InitializeAllAudioControllersResponseParser
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.InitializeAllAudioControllersResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the system to find and set up the audio controllers of the given connection type
 * (ConnectionTypeEnum value). The controllers come up later; the app polls for them.
 */
class InitializeAllAudioControllersRequest(
    customerId: Int,
    connectionType: Int
) : BaseTokenRequest<InitializeAllAudioControllersResponse>(customerId) {

    init {
        setIntPostData("ConnectionType", connectionType)
    }

    override fun getAction(): String = "InitializeAllAudioControllers"

    override fun doParseXml(parser: XmlPullParser): InitializeAllAudioControllersResponse {
        return InitializeAllAudioControllersResponseParser().parse(parser)
    }
}
