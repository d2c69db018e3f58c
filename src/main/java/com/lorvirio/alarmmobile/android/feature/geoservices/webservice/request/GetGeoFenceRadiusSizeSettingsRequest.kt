/*
 * Fetches the geofence radius size settings through the GetGeoFenceRadiusSizeSettings action of
 * the token-based base request. The XML reply is parsed by a fresh
 * GetGeoFenceRadiusSizeSettingsResponseParser on each call.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GetGeoFenceRadiusSizeSettingsResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoFenceRadiusSizeSettingsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetGeoFenceRadiusSizeSettingsRequest(requestId: Int) :
    BaseTokenRequest<GetGeoFenceRadiusSizeSettingsResponse>(requestId) {

    override fun getAction(): String = "GetGeoFenceRadiusSizeSettings"

    override fun doParseXml(parser: XmlPullParser) = GetGeoFenceRadiusSizeSettingsResponseParser().parse(parser)
}
