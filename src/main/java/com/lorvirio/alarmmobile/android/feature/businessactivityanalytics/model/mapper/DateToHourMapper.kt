/*
 * Formats a date as a clock time in the injector's time zone, using a 24-hour or 12-hour pattern.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.util.ModelMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DateToHourMapper(
    private val injector: BaaInjector
) : ModelMapper<Date, String> {

    // The time pattern follows the user's 24-hour setting
    override fun invoke(inputModel: Date): String {
        // The setting is read and a new formatter built on every call, so a change takes effect
        // without recreating the mapper.
        val hour24Format = injector.is24HourFormat
        val pattern = if (hour24Format) "HH:mm" else "h:mm a"
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = injector.timeZone
        return format.format(inputModel)
    }
}
