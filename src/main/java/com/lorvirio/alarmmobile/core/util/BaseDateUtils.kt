package com.lorvirio.alarmmobile.core.util

import android.content.Context
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * Date helpers. The web service sends and reads dates in the XML dateTime form
 * ("yyyy-MM-dd'T'HH:mm:ss", with optional fractional seconds and zone), in GMT unless a zone is
 * given.
 */
object BaseDateUtils {

    private const val XML_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Parses and formats XML dates in GMT. Shared, so callers that use it from several threads
     * must lock on it.
     */
    @JvmField
    val GMT_PARSING_FORMAT: SimpleDateFormat = gmtFormat()

    private fun gmtFormat(): SimpleDateFormat {
        return SimpleDateFormat(XML_DATE_PATTERN, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    /**
     * Parses an XML date given in GMT. Fractional seconds and a zone suffix ("Z", "+01:00") are
     * read when present.
     */
    @JvmStatic
    fun parseGmtXmlDate(value: String?): Date {
        return parseXmlDateWithTimeZone(value, TimeZone.getTimeZone("GMT"))
    }

    /**
     * Parses an XML date read in [timeZone] unless the text carries its own zone.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseXmlDateWithTimeZone(value: String?, timeZone: TimeZone): Date {
        if (value == null) {
            throw ParseException("Unparseable date: null", 0)
        }
        var text = value.trim()
        var zone = timeZone
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length - 1)
            zone = TimeZone.getTimeZone("GMT")
        } else {
            val timeStart = text.indexOf('T')
            val zoneStart = maxOf(text.lastIndexOf('+'), text.lastIndexOf('-'))
            if (timeStart in 0 until zoneStart) {
                zone = TimeZone.getTimeZone("GMT" + text.substring(zoneStart))
                text = text.substring(0, zoneStart)
            }
        }
        var millis = 0L
        val fractionStart = text.indexOf('.')
        if (fractionStart >= 0) {
            val fraction = text.substring(fractionStart + 1).padEnd(3, '0').substring(0, 3)
            millis = fraction.toLongOrNull() ?: 0L
            text = text.substring(0, fractionStart)
        }
        val format = SimpleDateFormat(XML_DATE_PATTERN, Locale.US)
        format.timeZone = zone
        format.isLenient = false
        val date = format.parse(text) ?: throw ParseException("Unparseable date: $value", 0)
        return Date(date.time + millis)
    }

    /**
     * The date in the GMT XML form the web service reads.
     */
    @JvmStatic
    fun getGmtDateFormatted(date: Date): String {
        return gmtFormat().format(date)
    }

    @JvmStatic
    fun getCurrentTimeUtc(): Date {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
    }

    @JvmStatic
    fun is24HourFormat(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    @JvmStatic
    fun isDateABeforeDateB(dateA: Date, dateB: Date): Boolean {
        return dateA.before(dateB)
    }

    /**
     * The date moved by [amount] units of the [Calendar] field.
     */
    @JvmStatic
    fun addDate(date: Date, field: Int, amount: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(field, amount)
        return calendar.time
    }

    /**
     * Whole days from [start] to [end] (negative when end comes first).
     */
    @JvmStatic
    fun daysBetween(start: Calendar, end: Calendar): Long {
        val startLocal = start.timeInMillis + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET)
        val endLocal = end.timeInMillis + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET)
        return TimeUnit.MILLISECONDS.toDays(endLocal - startLocal)
    }

    /**
     * Milliseconds from now until the GMT XML date; negative once it has passed, 0 when it can't
     * be read.
     */
    /** Milliseconds from now until [date]; negative once it has passed. */
    @JvmStatic
    fun getMilliSecondsFromFutureDate(date: Date): Long = date.time - System.currentTimeMillis()

    @JvmStatic
    fun getMilliSecondsFromFutureDate(utcDate: String?): Long {
        return try {
            parseGmtXmlDate(utcDate).time - System.currentTimeMillis()
        } catch (e: ParseException) {
            BaseLogger.w("Unable to parse date: " + e.message)
            0L
        }
    }

    /**
     * The minutes of a duration in milliseconds past its whole hours ([getDiffHoursBetween]),
     * rounded to the nearest minute: 1 h 24 min 40 s gives 25.
     */
    @JvmStatic
    fun getRoundedMinutesBetween(durationMillis: Long): Long {
        return (durationMillis % 3600000 / 60000.0).roundToLong()
    }

    /**
     * The whole hours of a duration in milliseconds.
     */
    @JvmStatic
    fun getDiffHoursBetween(durationMillis: Long): Long {
        return TimeUnit.MILLISECONDS.toHours(durationMillis)
    }

    @JvmStatic
    fun fromHoursToMilliseconds(hours: Long): Long {
        return TimeUnit.HOURS.toMillis(hours)
    }

    @JvmStatic
    fun fromMinutesToMilliseconds(minutes: Long): Long {
        return TimeUnit.MINUTES.toMillis(minutes)
    }

    @JvmStatic
    fun convertMinToMs(minutes: Float): Long {
        return (minutes * 60000f).toLong()
    }

    /**
     * "m:ss", e.g. 83000 gives "1:23".
     */
    @JvmStatic
    fun convertMilliSecondsToMinutesAndSecondsString(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        return String.format(Locale.getDefault(), "%d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * Now, moved back by the given number of days.
     */
    @JvmStatic
    fun getDateFromDaysBack(days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return calendar.time
    }

    /**
     * Now, moved forward by the given number of days.
     */
    @JvmStatic
    fun getFutureDate(days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }
}
