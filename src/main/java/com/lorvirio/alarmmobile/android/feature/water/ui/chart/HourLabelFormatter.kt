/*
 * A BaseLabelFormatter that labels hourly chart times sparsely: midnight gets a month-day date,
 * every hourDivisor-th hour gets an hour label, and every other hour gets an empty string.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.chart

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.water.presentable.MeterUsageDataPointPresentable
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import java.util.Calendar
import java.util.TimeZone

class HourLabelFormatter(private val context: Context, dataPoints: List<MeterUsageDataPointPresentable>, private val hourDivisor: Int = 6): BaseLabelFormatter(dataPoints) {


    override fun getFormattedCalendarTime(calendar: Calendar): String {
        // Midnight is checked first because 0 % hourDivisor is also 0. With the default divisor of
        // 6, hour 0 shows the date, hours 6, 12 and 18 show times, and hour 7 gives "".
        return when  {
            calendar[Calendar.HOUR_OF_DAY] == 0 -> AlarmDateUtils.getMonthDayDateFormatted(context, calendar.timeInMillis)
            calendar[Calendar.HOUR_OF_DAY] % hourDivisor == 0 -> AlarmDateUtils.getHoursTimeFormatted(context, calendar.timeInMillis, false, TimeZone.getDefault())
            else -> ""
        }
    }

}
