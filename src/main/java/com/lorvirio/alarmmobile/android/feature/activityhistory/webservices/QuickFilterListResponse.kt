/*
 * Holds the saved quick filters parsed from the GetQuickFilterList answer, or an empty list when
 * the key is absent.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of GetQuickFilterList: the customer's saved quick filters.
 */
@JsonClass(generateAdapter = true)
class QuickFilterListResponse(
    @Json(name = "QuickFilters")
    val quickFilters: List<QuickFilterItem> = ArrayList()
) : BaseResponse() {

    /**
     * Shows only the filter list, none of the base response fields.
     */
    override fun toString(): String = "QuickFilterListResponse(quickFilters=$quickFilters)"
}
