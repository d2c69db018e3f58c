package com.lorvirio.alarmmobile.android.feature.msa.webservice.parser

import com.lorvirio.alarmmobile.android.feature.msa.webservice.response.GetCustomerPermissionsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser

import org.xmlpull.v1.XmlPullParser

/**
 * Reads the <gcpr> reply; its <scp> child (the customer's permissions) is read by the base parser.
 */
class GetCustomerPermissionsResponseParser : BaseResponseParser<GetCustomerPermissionsResponse>() {
    override fun doParse(parser: XmlPullParser): GetCustomerPermissionsResponse {
        val response = GetCustomerPermissionsResponse()
        parseResponse("gcpr", response, parser)
        return response
    }
}
