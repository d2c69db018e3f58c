/*
 * Defines a token-based web request for Noonlight account status: it gives BaseTokenRequest the
 * action name, and each XML reply goes to a new NoonlightAccountStatusResponseParser, which builds
 * a NoonlightAccountStatusListResponse.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class NoonlightAccountStatusRequest(id: Int) : BaseTokenRequest<NoonlightAccountStatusListResponse>(id) {

    override fun getAction(): String = "GetNoonlightAccountStatus"

    /**
     * A new parser is made for every reply, so no parser state carries over between calls.
     */
    override fun doParseXml(parser: XmlPullParser): NoonlightAccountStatusListResponse = NoonlightAccountStatusResponseParser().parse(parser)
}
