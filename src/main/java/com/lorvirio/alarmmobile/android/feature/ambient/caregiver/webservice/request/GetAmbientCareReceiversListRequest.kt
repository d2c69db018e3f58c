/*
 * Requests the care receiver list under the action GetAmbientCareReceiversList. The constructor
 * adds no post data, so the request carries only what BaseTokenRequest sets up from customerId.
 * The XML reply is read by GetAmbientCareReceiversListParser.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.GetAmbientCareReceiversListParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetAmbientCareReceiversListRequest(customerId: Int) : BaseTokenRequest<GetCareReceiversListResponse>(customerId) {

    init {
        // The care receivers of the selected system, with the devices given to none.
    }

    override fun getAction(): String = "GetAmbientCareReceiversList"

    override fun doParseXml(parser: XmlPullParser): GetCareReceiversListResponse = GetAmbientCareReceiversListParser().parse(parser)
}
