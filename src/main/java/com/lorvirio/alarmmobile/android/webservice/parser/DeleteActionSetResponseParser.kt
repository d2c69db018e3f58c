package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.DeleteActionSetResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "dasr" reply. Only the base response attributes are read.
 */
class DeleteActionSetResponseParser : BaseResponseParser<DeleteActionSetResponse>() {

    override fun doParse(parser: XmlPullParser): DeleteActionSetResponse {
        val response = DeleteActionSetResponse()
        parseResponse("dasr", response, parser)
        return response
    }
}
