/*
 * Token request for the shade list; its "GetShadesList" action names the call, and
 * GetShadesListResponseParser reads the reply.
 */
package com.lorvirio.alarmmobile.android.feature.shades.webservice.request

import com.lorvirio.alarmmobile.android.feature.shades.webservice.parser.GetShadesListResponseParser
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the shades of the system with their states and levels.
 */
class ShadesListRequest(customerId: Int) : BaseTokenRequest<GetShadesListResponse>(customerId) {

    override fun getAction(): String = "GetShadesList"

    override fun doParseXml(parser: XmlPullParser): GetShadesListResponse {
        // A new parser is made for each reply, so no parse state carries over between calls.
        return GetShadesListResponseParser().parse(parser)
    }
}
