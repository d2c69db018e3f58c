package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One event filter: its id, sent back in the event history request, and its description.
 */
@JsonClass(generateAdapter = true)
data class EventFilterItem(
    @Json(name = "EventFilterId")
    val eventFilterId: Int = 0,
    @Json(name = "EventFilterDescription")
    val eventFilterDescription: String? = null
)
