/*
 * Sends the "GetIQRouterDeviceProfilesList" action for one customer and reads the XML reply into a
 * GetIQRouterDeviceProfilesListResponse through the matching parser. BaseTokenRequest does the
 * token handling and the sending.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.webservice.request

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser.GetIQRouterDeviceProfilesListResponseParser
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceProfilesListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the router's device profiles (the devices grouped by person) and their devices.
 */
class GetIQRouterDeviceProfilesListRequest(customerId: Int) :
    BaseTokenRequest<GetIQRouterDeviceProfilesListResponse>(customerId) {

    /**
     * The action name is the class name without its Request suffix. This class sets no post data
     * of its own.
     */
    override fun getAction(): String = "GetIQRouterDeviceProfilesList"

    /**
     * Each call builds a new response parser and returns what it parses from the given reader.
     */
    override fun doParseXml(parser: XmlPullParser) = GetIQRouterDeviceProfilesListResponseParser().parse(parser)
}
