package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.squareup.moshi.JsonClass

/**
 * The steps of one day ([date], milliseconds at the day's start).
 */
@JsonClass(generateAdapter = true)
class StepsHistoryItem {
    var date: Long = 0L
    var steps: Int = 0
}
