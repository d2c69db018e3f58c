/*
 * Asks the web service for the customer account's install address through the
 * GetCustomerAccountInstallAddress action, using the base token request. The XML reply is handed
 * to CustomerAccountInstallAddressResponseParser, and a new parser is made for each parse.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.CustomerAccountInstallAddressResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.CustomerAccountInstallAddressResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetCustomerAccountInstallAddressRequest(requestId: Int) :
    BaseTokenRequest<CustomerAccountInstallAddressResponse>(requestId) {

    override fun getAction() = "GetCustomerAccountInstallAddress"

    override fun doParseXml(parser: XmlPullParser) =
        CustomerAccountInstallAddressResponseParser().parse(parser)
}
