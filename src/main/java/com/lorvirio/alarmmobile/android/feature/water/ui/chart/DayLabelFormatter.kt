/*
 * A BaseLabelFormatter over the usage data points that labels each chart time with its formatted
 * day of the week, passing null as the context to AlarmDateUtils.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.chart

import com.lorvirio.alarmmobile.android.feature.water.presentable.MeterUsageDataPointPresentable
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import java.util.Calendar

class DayLabelFormatter(dataPoints: List<MeterUsageDataPointPresentable>): BaseLabelFormatter(dataPoints) {


    override fun getFormattedCalendarTime(calendar: Calendar): String {
        return AlarmDateUtils.getDayOfWeekFormatted(null, calendar.timeInMillis)
    }

}
