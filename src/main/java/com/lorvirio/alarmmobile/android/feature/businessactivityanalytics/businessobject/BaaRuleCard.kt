package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One rule's card: what it measures, its latest value against its maximum, average and
 * thresholds, and the camera it watches. The timestamps are ISO 8601 strings.
 */
@JsonClass(generateAdapter = true)
data class BaaRuleCard(
    @Json(name = "ruleChartType")
    val chartType: Int,
    @Json(name = "ruleName")
    val title: String,
    @Json(name = "timeStamp")
    var timestamp: String? = null,
    @Json(name = "comparisonTimeStamp")
    val comparisonTimestamp: String? = null,
    @Json(name = "devType")
    var deviationType: String? = null,
    @Json(name = "displayData")
    var currentValue: Int? = null,
    @Json(name = "GraphMax")
    val maxValue: Int? = null,
    @Json(name = "GraphAvg")
    val averageValue: Int? = null,
    @Json(name = "Thresholds")
    val thresholds: String? = null,
    @Json(name = "stateType")
    val dataReporting: Int,
    @Json(name = "cameras")
    val cameraId: Int
) {
    /**
     * Whether the rule's camera is sending data (state type 0).
     */
    val isReporting: Boolean
        get() = dataReporting == STATE_REPORTING

    private companion object {
        const val STATE_REPORTING = 0
    }
}
