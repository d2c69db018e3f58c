package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of GetEventHistoryFilters: the event filters the customer can pick.
 */
@JsonClass(generateAdapter = true)
open class GetEventHistoryFiltersResponse : BaseResponse() {

    @Json(name = "FilterList")
    var filterList: List<EventFilterItem>? = null
}
