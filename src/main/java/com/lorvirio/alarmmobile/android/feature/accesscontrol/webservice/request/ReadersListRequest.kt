/*
 * Asks the GetReadersList action for the customer's readers and sets no post data of its own; the
 * reply is read by GetReadersListResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.parser.GetReadersListResponseParser
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the access-control readers of the system with their statuses.
 */
class ReadersListRequest(customerId: Int) : BaseTokenRequest<GetReadersListResponse>(customerId) {

    /**
     * Names the server action this request calls.
     */
    override fun getAction(): String = "GetReadersList"

    override fun doParseXml(parser: XmlPullParser): GetReadersListResponse {
        // The parser already returns GetReadersListResponse, so the cast only restates that type.
        return GetReadersListResponseParser().parse(parser) as GetReadersListResponse
    }
}
