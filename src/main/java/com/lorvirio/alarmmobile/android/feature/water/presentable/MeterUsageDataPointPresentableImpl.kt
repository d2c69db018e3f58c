/*
 * Holds one meter usage sample, built either directly or from a MeterUsageDataPoint web response
 * item, with defaults of the current time, zero usage and no issues.
 */
package com.lorvirio.alarmmobile.android.feature.water.presentable

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.MeterUsageDataPoint
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterIssueItem
import java.util.Date

data class MeterUsageDataPointPresentableImpl(
        override val dateTime: Date = Date(),
        override var usage: Int = 0,
        override var averageForTimeframe: Int = 0,
        override val issues: List<WaterIssueItem> = listOf())
    : MeterUsageDataPointPresentable {

    /**
     * Negative values are clamped to zero, so a usage of -5 becomes 0; this runs only at
     * construction, and later assignments to these vars are not clamped.
     */
    init {
        usage = usage.coerceAtLeast(0)
        averageForTimeframe = averageForTimeframe.coerceAtLeast(0)
    }

    constructor(dataPoint: MeterUsageDataPoint) : this(
            dataPoint.dateTime,
            dataPoint.usage,
            dataPoint.averageForTimeframe,
            dataPoint.issues)
}
