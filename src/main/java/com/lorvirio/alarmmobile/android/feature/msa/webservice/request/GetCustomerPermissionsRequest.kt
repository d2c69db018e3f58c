/*
 * Builds a token-based request for one customer: the id goes to the base request, the action is
 * named "GetCustomerPermissions", and the XML reply becomes a GetCustomerPermissionsResponse.
 */
package com.lorvirio.alarmmobile.android.feature.msa.webservice.request

import com.lorvirio.alarmmobile.android.feature.msa.webservice.parser.GetCustomerPermissionsResponseParser
import com.lorvirio.alarmmobile.android.feature.msa.webservice.response.GetCustomerPermissionsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetCustomerPermissionsRequest(customerId: Int) :
    BaseTokenRequest<GetCustomerPermissionsResponse>(customerId) {
    override fun getAction(): String = "GetCustomerPermissions"

    /**
     * A new parser is made on each call, so no parsing state carries from one reply to the next.
     */
    override fun doParseXml(parser: XmlPullParser): GetCustomerPermissionsResponse {
        return GetCustomerPermissionsResponseParser().parse(parser)
    }
}
