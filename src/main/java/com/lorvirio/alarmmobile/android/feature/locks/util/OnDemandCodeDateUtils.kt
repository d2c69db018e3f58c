package com.lorvirio.alarmmobile.android.feature.locks.util

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils

object OnDemandCodeDateUtils {

    //Returns an end date formatted for on demand code
    @JvmStatic
    fun getOnDemandCodeExpirationString(context: Context, startMillis: Long, expirationMillis: Long, defaultUnit: Long) : String {
        //expired, or more than 36400 days away
        if (expirationMillis < startMillis || expirationMillis - startMillis > 3144960000000L) {
            // Empty both for past expirations and for spans over 3,144,960,000,000 ms (36400 days
            // × 86,400,000 ms). A zero span is not rejected here.
            return ""
        }

        // A span of at least one full day shows a calendar date. Anything shorter becomes a
        // relative span, so 90 minutes goes to the hour branch.
        return if (expirationMillis - startMillis >= AlarmDateUtils.MS_IN_DAY) {
            //set expiration date string to abbreviated month, day and year
            context.getString(R.string.temporary_employee_access_expiration_date, AlarmDateUtils.getDateFormatted(context, expirationMillis,
                    DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR))
        } else {
            //set expiration date string to a span in seconds, minutes, or
            // "x hour(s) and y minute(s)" if there are remaining minutes, or
            // "x hour(s)" if there are zero remaining minutes.
            getExpirationTimeSpanInHours(context, expirationMillis - startMillis, defaultUnit)
        }
    }

    //set expiration date string relative to the time span between the current time and the expiration date.
    fun getExpirationTimeSpanInHours(context: Context, expirationTimeSpanMillis: Long, defaultUnit: Long) : String {
        val resources = context.resources

        // Returns an empty string when the chosen unit is none of the three, for example when
        // defaultUnit is MS_IN_DAY.
        return when (getUnitForDuration(defaultUnit, expirationTimeSpanMillis)) {
            AlarmDateUtils.MS_IN_SEC -> {
                getDurationSpanInSeconds(expirationTimeSpanMillis, resources)
            }
            AlarmDateUtils.MS_IN_MIN -> {
                getDurationSpanInMinutes(expirationTimeSpanMillis, resources)
            }
            AlarmDateUtils.MS_IN_HOUR -> {
                getDurationSpanInHoursAndMinutes(expirationTimeSpanMillis, resources)
            }
            else -> {
                ""
            }
        }
    }

    private fun getDurationSpanInHoursAndMinutes(expirationTimeSpanMillis: Long, resources: Resources) : String {
         // Hours are truncated. 9,000,000 ms gives 2 hours and 30 minutes. 7,230,000 ms leaves a
         // 30,000 ms remainder, below a minute, so it uses the hours-only string.
         return  (expirationTimeSpanMillis / AlarmDateUtils.MS_IN_HOUR)
                 .toInt()
                 .let { hours ->
                     val remainingMillis = expirationTimeSpanMillis % AlarmDateUtils.MS_IN_HOUR

                     if (remainingMillis >= AlarmDateUtils.MS_IN_MIN) {
                         resources.getString(
                                 R.string.temporary_employee_access_expiration_hours_and_minutes,
                                  hours,
                                  (remainingMillis / AlarmDateUtils.MS_IN_MIN).toInt())
                     } else {
                         resources.getString(
                                 R.string.temporary_employee_access_expiration_hours,
                                 hours)
                     }
                 }
    }

    /**
     * Truncates, so 119,999 ms shows as 1 minute.
     */
    private fun getDurationSpanInMinutes(expirationTimeSpanMillis: Long, resources: Resources) =
            resources.getString(
                    R.string.temporary_employee_access_expiration_minutes,
                    (expirationTimeSpanMillis / AlarmDateUtils.MS_IN_MIN).toInt())

    /**
     * Truncates, so 59,999 ms shows as 59 seconds.
     */
    private fun getDurationSpanInSeconds(expirationTimeSpanMillis: Long, resources: Resources) =
            resources.getString(
                    R.string.temporary_employee_access_expiration_seconds,
                    (expirationTimeSpanMillis / AlarmDateUtils.MS_IN_SEC).toInt())

    //picks the smallest unit that both the time span and the default unit fall under, otherwise the default unit.
    private fun getUnitForDuration(defaultUnit: Long, expirationTimeSpanMillis: Long) : Long {
        // defaultUnit sets the finest unit allowed. A 30,000 ms span gives seconds with
        // defaultUnit MS_IN_SEC and minutes with MS_IN_MIN.
        return if (expirationTimeSpanMillis < AlarmDateUtils.MS_IN_MIN && defaultUnit < AlarmDateUtils.MS_IN_MIN) {
            AlarmDateUtils.MS_IN_SEC
        } else if (expirationTimeSpanMillis < AlarmDateUtils.MS_IN_HOUR && defaultUnit < AlarmDateUtils.MS_IN_HOUR) {
            AlarmDateUtils.MS_IN_MIN
        } else if (expirationTimeSpanMillis < AlarmDateUtils.MS_IN_DAY && defaultUnit < AlarmDateUtils.MS_IN_DAY) {
            AlarmDateUtils.MS_IN_HOUR
        } else {
            defaultUnit
        }
    }
}
