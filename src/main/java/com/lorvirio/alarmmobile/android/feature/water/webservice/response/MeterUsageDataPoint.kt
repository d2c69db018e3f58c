package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import java.util.Date

/**
 * One point of a water meter's usage history: when it was measured, the usage, the average for
 * its timeframe (-1 when the reply has none) and the water issues found then.
 */
data class MeterUsageDataPoint(
    var dateTime: Date = Date(),
    var usage: Int = -1,
    var averageForTimeframe: Int = -1,
    var issues: ArrayList<WaterIssueItem> = ArrayList()
)
