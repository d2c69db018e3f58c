package com.lorvirio.alarmmobile.android.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Whole seconds from now until this time; negative once it has passed.
 */
fun Calendar.durationInSecondsFromNow(): Int =
    ((timeInMillis - System.currentTimeMillis()) / 1000L).toInt()

/**
 * This UTC date and time, written in [pattern], as a Calendar. Throws ParseException when it doesn't match.
 */
fun String.toCalendar(pattern: String): Calendar {
    val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = format.parse(this@toCalendar)!! }
}

/**
 * This many milliseconds since the epoch, as a Calendar.
 */
fun Long.toCalendar(): Calendar =
    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = this@toCalendar }
