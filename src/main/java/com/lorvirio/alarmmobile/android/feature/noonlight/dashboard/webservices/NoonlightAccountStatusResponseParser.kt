/*
 * Parses the account status list response, passing "nasr" to the base parseResponse. A child named
 * "nls" is handed to NoonlightAccountsStatusListParser, and its result replaces the response's
 * items. Other child names go to the base handling.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser

import org.xmlpull.v1.XmlPullParser

class NoonlightAccountStatusResponseParser : BaseResponseParser<NoonlightAccountStatusListResponse>() {
    override fun doParse(parser: XmlPullParser): NoonlightAccountStatusListResponse {
        val response = NoonlightAccountStatusListResponse()
        parseResponse("nasr", response, parser)
        return response
    }

    override fun parseInnerNode(name: String, response: NoonlightAccountStatusListResponse, parser: XmlPullParser) {
        when (name) {
            "nls" -> response.items = NoonlightAccountsStatusListParser().parse(parser)
            else -> super.parseInnerNode(name, response, parser)
        }
    }
}
