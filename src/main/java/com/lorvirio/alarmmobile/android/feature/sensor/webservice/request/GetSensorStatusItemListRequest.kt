/*
 * Names the "GetSensorStatusItems" action for a customer's token request and turns the XML reply
 * into a GetSensorStatusItemListResponse by passing the pull parser to
 * GetSensorStatusItemListResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.sensor.webservice.request

import com.lorvirio.alarmmobile.android.feature.sensor.webservice.parser.GetSensorStatusItemListResponseParser
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetSensorStatusItemListRequest(customerId: Int) : BaseTokenRequest<GetSensorStatusItemListResponse>(customerId) {

    override fun getAction() = "GetSensorStatusItems"

    override fun doParseXml(parser: XmlPullParser): GetSensorStatusItemListResponse {
        // The cast throws ClassCastException if the parser returns any other type.
        return GetSensorStatusItemListResponseParser().parse(parser) as GetSensorStatusItemListResponse
    }
}
