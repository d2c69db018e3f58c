package com.lorvirio.alarmmobile.android.feature.water.webservice.request

import com.lorvirio.alarmmobile.android.feature.water.webservice.parser.WaterListResponseParser
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * The GetWaterListRequest class is used to retrieve the list of water devices
 * with the GetWaterList action
 */
class GetWaterListRequest(requestId: Int) : BaseTokenRequest<GetWaterListResponse>(requestId)
{
    override fun getAction(): String = "GetWaterList"

    override fun doParseXml(parser: XmlPullParser): GetWaterListResponse {
        // The !! throws NullPointerException when the parser yields null. The request then fails
        // rather than returning a null response.
        return WaterListResponseParser().parse(parser)!!
    }
}
