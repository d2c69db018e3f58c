package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One bar of a rule's bar chart: the value measured in the time frame starting at
 * [timeFrameStart] and the usual value for that time frame.
 */
@JsonClass(generateAdapter = true)
data class BarGraphCoupling(
    @Json(name = "TimeFrameStart")
    val timeFrameStart: String,
    @Json(name = "ActualDatum")
    val data: Int,
    @Json(name = "HistoricalDatum")
    val historicalData: Int? = null,
    @Json(name = "OnlyFirstWeek")
    val onlyFirstWeek: OnlyFirstWeek? = null
)
