package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetTermsResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetTermsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server for the billing terms and conditions the user must accept for auto pay.
 */
class GetTermsRequest(customerId: Int) : BaseTokenRequest<GetTermsResponse>(customerId) {

    override fun getAction(): String = "GetTerms"

    override fun doParseXml(parser: XmlPullParser): GetTermsResponse {
        return GetTermsResponseParser().parse(parser)
    }
}
