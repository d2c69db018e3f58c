package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An Activity filter option category as returned from the API. This acts just as a way to categorize the options.
 *
 * @param name The name of this category
 * @param filterOptions A list of options for this filter
 */
@JsonClass(generateAdapter = true)
data class ActivityFilterSubsection(
    @Json(name = "Name")
    val name: String = "",
    @Json(name = "FilterOptions")
    val filterOptions: List<ActivityFilterOption> = emptyList(),
)
