package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.core.util.BaseLogger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns a UTC timestamp ("yyyy-MM-dd'T'HH:mm:ss'Z'") into the day name and the time in the
 * app's time zone, such as ("Monday", "2:05 PM"). A missing or unreadable timestamp gives two
 * empty texts.
 */
class TimestampToDayAndTimeMapper(private val injector: BaaInjector) : ModelMapper<String?, Pair<String, String>> {

    override fun invoke(inputModel: String?): Pair<String, String> {
        inputModel ?: return "" to ""
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        formatter.timeZone = AlarmDateUtils.TIME_ZONE_UTC
        val parsed = try {
            formatter.parse(inputModel)
        } catch (e: ParseException) {
            BaseLogger.e(e, "Could not parse timestamp $inputModel")
            null
        }
        val date = parsed ?: return "" to ""
        val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        dayFormat.timeZone = injector.timeZone
        return dayFormat.format(date) to injector.dateToHourMapper(date)
    }
}
