package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single Activity filter option as returned from the API.
 *
 * @param id The ID of the filter option.
 * @param description The description of the filter option.
 */
@JsonClass(generateAdapter = true)
data class ActivityFilterOption(
    @Json(name = "Id")
    val id: Long = -1L,
    @Json(name = "Description")
    val description: String = "",
)
