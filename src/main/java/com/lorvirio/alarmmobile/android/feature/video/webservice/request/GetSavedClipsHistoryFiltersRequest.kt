package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetSavedClipsHistoryFiltersResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Reads the filter options a saved clips list of the given clip type (all, doorbells, other
 * cameras) can be filtered by.
 */
class GetSavedClipsHistoryFiltersRequest(customerId: Int, clipTypeFilter: Int) :
    BaseTokenRequest<GetSavedClipsHistoryFiltersResponse>(customerId) {

    init {
        setPostData("ClipTypeFilter", clipTypeFilter.toString())
    }

    override fun getAction(): String = "GetSavedClipsHistoryFilters"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetSavedClipsHistoryFiltersResponse? {
        val json = response.body?.string() ?: return null
        return JSONParser.moshi.adapter(GetSavedClipsHistoryFiltersResponse::class.java).fromJson(json)
    }
}
