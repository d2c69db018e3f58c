package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonClass

/**
 * GetEventHistoryFilters answer for the activity screen, cached apart from the other screen's.
 */
@JsonClass(generateAdapter = true)
class GetEventHistoryFiltersActivityResponse : GetEventHistoryFiltersResponse()
