/*
 * Asks the web service for the switch list using the user token, and turns the XML reply into a
 * GetSwitchesListResponse.
 */
package com.lorvirio.alarmmobile.android.feature.switches.webservices.request

import com.lorvirio.alarmmobile.android.feature.switches.webservices.parser.GetSwitchesListResponseParser
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * GetSwitchesList
 */
class GetSwitchesListRequest(token: Int) : BaseTokenRequest<GetSwitchesListResponse>(token) {

    override fun doParseXml(parser: XmlPullParser): GetSwitchesListResponse {
        // The parser's result is cast; any other returned type throws ClassCastException.
        return GetSwitchesListResponseParser().parse(parser) as GetSwitchesListResponse
    }

    override fun getAction(): String {
        return "GetSwitchesList"
    }

    companion object
}
