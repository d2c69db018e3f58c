/*
 * Turns the XML reply of an add-care-receiver call into an AmbientCareReceiverResponse. It first
 * runs the shared parseResponse step with the node name "acrr", then reads one attribute.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

class AddCareReceiverResponseParser : BaseResponseParser<AmbientCareReceiverResponse>() {
    override fun doParse(parser: XmlPullParser?): AmbientCareReceiverResponse {
        val response = AmbientCareReceiverResponse()

        parseResponse("acrr", response, parser)

        // -1 is passed as the fallback value for the "crid" attribute.
        response.careReceiverId = getInteger(parser, "crid", -1)

        return response
    }

    companion object
}
