/*
 * Requests a shareable link for one day's summary under the GetShareableLinkForDailySummary
 * action. The token id goes to BaseTokenRequest and the day offset is posted as DaysBack. The XML
 * reply goes to a fresh GetShareableLinkForDailySummaryResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.parser.GetShareableLinkForDailySummaryResponseParser
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetShareableLinkForDailySummaryResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetShareableLinkForDailySummaryRequest(tokenId: Int,
                                             daysBack: Int) :
        BaseTokenRequest<GetShareableLinkForDailySummaryResponse>(tokenId) {
    
    init {
        // Posted in the constructor, so the field is set before the request can be sent; a
        // daysBack of 0 posts "0".
        setPostData("DaysBack", daysBack.toString())
    }

    override fun getAction(): String = "GetShareableLinkForDailySummary"

    override fun doParseXml(parser: XmlPullParser): GetShareableLinkForDailySummaryResponse = GetShareableLinkForDailySummaryResponseParser().parse(parser)
}
