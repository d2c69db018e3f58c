/*
 * Builds the GetDailySummaryVideoUrl request. BaseTokenRequest receives the token id, the
 * constructor posts the day offset as the DaysBack field, and the XML reply is parsed by a new
 * GetDailySummaryVideoUrlResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.parser.GetDailySummaryVideoUrlResponseParser
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetDailySummaryVideoUrlResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetDailySummaryVideoUrlRequest(tokenId: Int,
                                     daysBack: Int) :
        BaseTokenRequest<GetDailySummaryVideoUrlResponse>(tokenId) {

    init {
        // The offset is sent as decimal text, so 3 becomes "3"; its range is not checked here.
        setPostData("DaysBack", daysBack.toString())
    }

    override fun getAction(): String = "GetDailySummaryVideoUrl"

    override fun doParseXml(parser: XmlPullParser): GetDailySummaryVideoUrlResponse =
        GetDailySummaryVideoUrlResponseParser().parse(parser)
}
