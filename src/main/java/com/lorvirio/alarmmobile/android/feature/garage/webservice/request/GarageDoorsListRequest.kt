/*
 * Sends the GetGarageDoorsList action with nothing beyond the base token request's fields, and
 * parses the reply with GarageDoorsListResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.garage.webservice.request

import com.lorvirio.alarmmobile.android.feature.garage.webservice.parser.GarageDoorsListResponseParser
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the garage doors of the system with their states.
 */
class GarageDoorsListRequest(customerId: Int) : BaseTokenRequest<GetGarageDoorsListResponse>(customerId) {

    override fun getAction(): String = "GetGarageDoorsList"

    override fun doParseXml(parser: XmlPullParser): GetGarageDoorsListResponse {
        // If the parser handed back any other type, this cast would throw ClassCastException.
        return GarageDoorsListResponseParser().parse(parser) as GetGarageDoorsListResponse
    }
}
