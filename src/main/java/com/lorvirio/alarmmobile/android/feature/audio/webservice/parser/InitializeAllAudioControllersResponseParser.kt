/*
 * Builds an InitializeAllAudioControllersResponse from a reply whose root element is "iaacr".
 * Because parseInnerNode isn't overridden, any child element is left entirely to
 * BaseResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.parser

import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.InitializeAllAudioControllersResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "iaacr" reply. Only the base response attributes are read.
 */
class InitializeAllAudioControllersResponseParser : BaseResponseParser<InitializeAllAudioControllersResponse>() {

    override fun doParse(parser: XmlPullParser): InitializeAllAudioControllersResponse {
        val response = InitializeAllAudioControllersResponse()
        parseResponse("iaacr", response, parser)
        return response
    }
}
