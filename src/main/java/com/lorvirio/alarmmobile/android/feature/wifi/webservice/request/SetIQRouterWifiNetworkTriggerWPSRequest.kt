/*
 * Sends the "SetIQRouterWifiNetworkTriggerWPS" action for one customer, with no post data of its
 * own. The reply is read as a SetIQRouterWifiNetworkTriggerWPSResponse.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.webservice.request

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser.WifiBaseResponseParser
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.SetIQRouterWifiNetworkTriggerWPSResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Has the router's primary network accept a device by WPS for a while.
 */
class SetIQRouterWifiNetworkTriggerWPSRequest(customerId: Int) :
    BaseTokenRequest<SetIQRouterWifiNetworkTriggerWPSResponse>(customerId) {

    /**
     * The action name matches the class name less its Request suffix.
     */
    override fun getAction(): String = "SetIQRouterWifiNetworkTriggerWPS"

    /**
     * The shared WifiBaseResponseParser gets this request's own tag string and a lambda that
     * creates the WPS response, so the result is typed as that response.
     */
    override fun doParseXml(parser: XmlPullParser) =
        WifiBaseResponseParser("siqrwntwr") { SetIQRouterWifiNetworkTriggerWPSResponse() }.parse(parser)
}
