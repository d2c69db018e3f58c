/*
 * A token request for the customer that adds no post data of its own under
 * "GetAllFencesForCustomer". Its reply is read by GetAllFencesForCustomerResponseParser with the
 * same "gf" item reader as the geofence replies.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GetAllFencesForCustomerResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the fences (places) of the system the customer id names.
 */
class GetAllFencesForCustomerRequest(customerId: Int) :
    BaseTokenRequest<GetAllFencesForCustomerResponse>(customerId) {

    override fun getAction(): String = "GetAllFencesForCustomer"

    override fun doParseXml(parser: XmlPullParser) = GetAllFencesForCustomerResponseParser().parse(parser)
}
