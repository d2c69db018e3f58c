package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.InitializeAllIrrigationControllersResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.InitializeAllIrrigationControllersResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server to set up all irrigation controllers of the customer's irrigation account. The
 * app tells whether it already holds the account's access token.
 */
class InitializeAllIrrigationControllersRequest(customerId: Int, hasAccessToken: Boolean) :
    BaseTokenRequest<InitializeAllIrrigationControllersResponse>(customerId) {

    init {
        setPostData("HasAccessToken", hasAccessToken.toString())
    }

    override fun getAction(): String = "InitializeAllIrrigationControllers"

    override fun doParseXml(parser: XmlPullParser): InitializeAllIrrigationControllersResponse {
        return InitializeAllIrrigationControllersResponseParser().parse(parser)
    }
}
