/*
 * Requests the Geo Services feature data through the GetGeoServicesFeatures action of the
 * token-based base request. The XML reply is parsed by a new GetGeoServicesFeaturesResponseParser
 * on each call.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GetGeoServicesFeaturesResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoServicesFeaturesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetGeoServicesFeaturesRequest(requestId: Int) :
    BaseTokenRequest<GetGeoServicesFeaturesResponse>(requestId) {

    override fun getAction(): String = "GetGeoServicesFeatures"

    override fun doParseXml(parser: XmlPullParser) =
        GetGeoServicesFeaturesResponseParser().parse(parser)
}
