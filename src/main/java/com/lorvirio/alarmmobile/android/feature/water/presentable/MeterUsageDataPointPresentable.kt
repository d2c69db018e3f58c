package com.lorvirio.alarmmobile.android.feature.water.presentable

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterIssueItem
import java.util.Date

/**
 * One bar of a water usage chart: when, how much, the average for its timeframe and its issues.
 */
interface MeterUsageDataPointPresentable {
    val dateTime: Date
    val usage: Int
    val averageForTimeframe: Int
    val issues: List<WaterIssueItem>
}
