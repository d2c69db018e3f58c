package com.lorvirio.alarmmobile.android.feature.water.webservice.response

/**
 * The usage history of one water meter ([deviceId]), one [MeterUsageData] per timeframe.
 */
data class MeterDataModel(
    var deviceId: Int = 0,
    var meterUsageData: ArrayList<MeterUsageData> = ArrayList()
)

/**
 * A water meter's usage over one timeframe (0 day, 10 week, 20 month): its points, the recent
 * usage and the overall average (-1 when the reply has none).
 */
data class MeterUsageData(
    var timeframe: Int = 0,
    var recentUsage: Int = -1,
    var overallAverage: Int = -1,
    var dataPoints: ArrayList<MeterUsageDataPoint> = ArrayList()
)
