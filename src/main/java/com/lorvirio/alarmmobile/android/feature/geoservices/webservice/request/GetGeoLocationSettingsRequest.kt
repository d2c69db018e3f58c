/*
 * Sends the GetGeoLocationSettings action through the token-based base request for the customer id
 * it is given. The XML reply is read into a settings response by its own parser.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GetGeoLocationSettingsResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for this phone's geo-services state on the selected system.
 */
class GetGeoLocationSettingsRequest(customerId: Int) :
    BaseTokenRequest<GetGeoLocationSettingsResponse>(customerId) {

    override fun getAction(): String = "GetGeoLocationSettings"

    /**
     * A new GetGeoLocationSettingsResponseParser is made for each reply.
     */
    override fun doParseXml(parser: XmlPullParser) = GetGeoLocationSettingsResponseParser().parse(parser)
}
