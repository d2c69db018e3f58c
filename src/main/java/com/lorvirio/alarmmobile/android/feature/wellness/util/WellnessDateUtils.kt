package com.lorvirio.alarmmobile.android.feature.wellness.util

import android.content.Context
import android.text.format.DateFormat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import java.text.SimpleDateFormat

/**
 * Gets the formatted date/time string, WITHOUT the year, using an explicit date format to ensure
 * we do not display the year.
 * @param time the time as a Long
 * @return a formatted string
 */
fun getWellnessDateFormatted(context: Context, time: Long): String {
    // The cast works only when the platform returns a SimpleDateFormat for the locale; any other
    // DateFormat throws ClassCastException here.
    return (DateFormat.getDateFormat(context) as SimpleDateFormat).apply {
        timeZone = AlarmDateUtils.getTimeZone()
    }.run {
        // Removes the year field and the separators around it, so "M/d/yy" becomes "M/d" and
        // "dd.MM.yyyy" becomes "dd.MM".
        applyPattern(toPattern().replace("""[^\p{Alpha}]*y+[^\p{Alpha}]*""".toRegex(), ""))
        format(time)
    }
}

/**
 * Gets the formatted time string, optionally WITHOUT the AM/PM marker, using an explicit time format.
 * Also accommodates durations properly.
 * @param time the time as a Long
 * @param isDuration if true, creats a duration string
 * @param showAmPm if true, shows AM/PM in the time string.
 * @return a formatted string
 */
fun getWellnessTimeFormatted(context: Context, time: Long, isDuration: Boolean, showAmPm: Boolean): String {
    val resources = context.resources

    return if (isDuration) {
        val hoursLabel = resources.getString(R.string.wellness_hours)
        val minutesLabel = resources.getString(R.string.wellness_minutes)
        // Labels are quoted so their letters are literal text, not pattern letters. H is the hour
        // of the day, so a duration of 24 hours or more wraps back to 0.
        SimpleDateFormat("H '$hoursLabel' m '$minutesLabel'", resources.configuration.locale)
    } else {
        (DateFormat.getTimeFormat(context) as SimpleDateFormat)
            .apply {
                if (!showAmPm) {
                    // Removes the AM/PM field and the spaces around it, so "h:mm a" becomes
                    // "h:mm".
                    applyPattern(toPattern().replace("""( *a *)""".toRegex(), ""))
                }
            }
    }.format(time)
}
