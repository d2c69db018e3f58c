package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The bars of one rule's chart and the rule's threshold, if it has one.
 */
@JsonClass(generateAdapter = true)
data class BarGraphCouplings(
    @Json(name = "Threshold")
    val threshold: Int?,
    @Json(name = "BarGraphCouplings")
    val couplings: List<BarGraphCoupling>
)
