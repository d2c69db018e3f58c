package com.lorvirio.alarmmobile.android.feature.wifi.webservice.request

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser.GetIQRouterDeviceListResponseParser
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the system's IQ Routers (the dashboard reply holds them too; the uber poll of routers
 * goes under this request's name).
 */
class GetIQRouterDeviceListRequest(customerId: Int) : BaseTokenRequest<GetIQRouterDeviceListResponse>(customerId) {

    override fun getAction(): String = "GetIQRouterDeviceList"

    override fun doParseXml(parser: XmlPullParser) = GetIQRouterDeviceListResponseParser().parse(parser)
}
