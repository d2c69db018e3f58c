/*
 * Requests the "GetIQRouterWifiNetworksList" action for one customer and parses the XML reply into
 * a GetIQRouterWifiNetworksListResponse. Only the customer id is handed to the base token request.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.webservice.request

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser.GetIQRouterWifiNetworksListResponseParser
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterWifiNetworksListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the router's Wi-Fi networks (primary and guest) with their clients.
 */
class GetIQRouterWifiNetworksListRequest(customerId: Int) :
    BaseTokenRequest<GetIQRouterWifiNetworksListResponse>(customerId) {

    /**
     * As with the other router requests, the action is the class name less its Request suffix.
     */
    override fun getAction(): String = "GetIQRouterWifiNetworksList"

    /**
     * Each reply gets a fresh GetIQRouterWifiNetworksListResponseParser, whose result is returned
     * as is.
     */
    override fun doParseXml(parser: XmlPullParser) = GetIQRouterWifiNetworksListResponseParser().parse(parser)
}
