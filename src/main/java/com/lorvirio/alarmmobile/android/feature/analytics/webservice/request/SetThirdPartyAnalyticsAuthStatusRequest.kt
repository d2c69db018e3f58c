/*
 * Builds the token-based web-service call that posts a new third-party analytics authorization
 * status for a customer. It parses the XML reply into SetThirdPartyAnalyticsAuthStatusResponse.
 */
package com.lorvirio.alarmmobile.android.feature.analytics.webservice.request

import com.lorvirio.alarmmobile.android.feature.analytics.webservice.parser.SetThirdPartyAnalyticsAuthStatusParser
import com.lorvirio.alarmmobile.android.feature.analytics.webservice.response.SetThirdPartyAnalyticsAuthStatusResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

class SetThirdPartyAnalyticsAuthStatusRequest constructor(customerId: Int, authStatus: Int) : BaseTokenRequest<SetThirdPartyAnalyticsAuthStatusResponse?>(customerId) {
    /**
     * The status is sent as an integer post field named NewAnalyticsAuthStatus, alongside the
     * customer id given to the base request.
     */
    init {
        setIntPostData(
                "NewAnalyticsAuthStatus",
                authStatus
        )
    }

    /**
     * The parser's result is cast to the concrete response type, so any other result type makes
     * this throw.
     */
    override fun doParseXml(xmlPullParser: XmlPullParser): SetThirdPartyAnalyticsAuthStatusResponse {
        return SetThirdPartyAnalyticsAuthStatusParser().parse(xmlPullParser) as SetThirdPartyAnalyticsAuthStatusResponse
    }

    /**
     * This action name selects the server operation that the request is sent to.
     */
    override fun getAction(): String {
        return "SetThirdPartyAnalyticsAuthStatus"
    }
}
