/*
 * Server reply holding the activity filter categories, parsed by a Moshi-generated adapter.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCategorizedActivityFiltersResponse : BaseResponse() {

    @JvmSuppressWildcards
    /**
    List of activity filter categories
     */
    @Json(name = "catalog")
    var catalog: List<ActivityFilterCategory> = emptyList()

}
