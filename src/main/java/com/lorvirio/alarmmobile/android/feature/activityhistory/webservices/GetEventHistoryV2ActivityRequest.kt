package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import okhttp3.Response

/**
 * Event history request of the activity screen, whose response is parsed as
 * [GetEventHistoryV2ActivityResponse].
 */
class GetEventHistoryV2ActivityRequest(params: EventHistoryRequestParams) :
    GetEventHistoryV2Request(params) {

    override fun doExtractResponse(response: Response): GetEventHistoryV2ActivityResponse? {
        return JSONParser.moshi.adapter(GetEventHistoryV2ActivityResponse::class.java)
            .fromJson(readJson(response))
    }
}
