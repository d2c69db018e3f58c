/*
 * Sends the GetSystemTestMode action as a token request for the customer. It parses the reply
 * under "gstmr" with SystemTestModeResponse's parser, which fills a new GetSystemTestModeResponse.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the system's test mode at the monitoring station (reply "gstmr").
 */
class GetSystemTestModeRequest(customerId: Int) : BaseTokenRequest<GetSystemTestModeResponse>(customerId) {

    override fun getAction(): String = "GetSystemTestMode"

    override fun doParseXml(parser: XmlPullParser): GetSystemTestModeResponse =
        SystemTestModeResponse.Parser("gstmr", GetSystemTestModeResponse()).parse(parser)
}
