/*
 * Sends a token request under the "GetNestProperties" action with no post data of its own. The XML
 * reply goes to GetNestPropertiesResponseParser, which reads the "gnpr" element's attributes into
 * the response.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.webservice.parser.GetNestPropertiesResponseParser
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads what the Nest APIs need for the customer's linked Nest account.
 */
class GetNestPropertiesRequest(customerId: Int) : BaseTokenRequest<GetNestPropertiesResponse>(customerId) {

    override fun getAction(): String = "GetNestProperties"

    override fun doParseXml(parser: XmlPullParser): GetNestPropertiesResponse = GetNestPropertiesResponseParser().parse(parser)
}
