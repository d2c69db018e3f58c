/*
 * Builds the title for a rule card whose data is not reporting, and returns an empty string when
 * the card is reporting. invoke parses the card's comparison timestamp as UTC. getHowMuchInThePast
 * sorts that instant against the current time in the injector's time zone, and notReportingSince
 * turns the result into a localized string. A missing or unparseable timestamp falls back to the
 * generic not-reporting text.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.android.util.StringResourcesProvider
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DataNotReportingTitleMapper(
    private val injector: BaaInjector
) : ModelMapper<BaaRuleCard, String> {

    companion object {}

    override fun invoke(inputModel: BaaRuleCard): String {
        return if (inputModel.isReporting) {
            // has data so no title
            ""
        } else {
            val stringsProvider: StringResourcesProvider = injector.stringsProvider
            val comparisonTimestamp = inputModel.comparisonTimestamp
            if (comparisonTimestamp == null) {
                stringsProvider.getString(R.string.baa_data_not_reporting)
            } else {
                // Timestamps are ISO 8601 strings with milliseconds
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                // The trailing Z in the pattern is a quoted literal, not a zone field, so UTC must
                // be set here or the timestamp would be read in the device's default zone.
                format.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    format.parse(comparisonTimestamp)?.let {
                        notReportingSince(it)
                    } ?: stringsProvider.getString(R.string.baa_data_not_reporting)
                } catch (e: ParseException) {
                    stringsProvider.getString(R.string.baa_data_not_reporting)
                }
            }
        }
    }
    private enum class InThePast {
        TODAY,
        YESTERDAY,
        MORE_DAYS,
        MORE_THAN_A_MONTH
    }

    /**
     * Today shows the clock time and other recent days show month/day, both in the injector's time
     * zone so the text agrees with the day check; yesterday and over-a-month use fixed strings.
     */
    private fun notReportingSince(date: Date): String = injector.stringsProvider.run {
        when (getHowMuchInThePast(date)) {
            InThePast.TODAY -> {
                SimpleDateFormat("h:mm a", Locale.getDefault()).let { format ->
                        format.timeZone = injector.timeZone
                        format.format(date).let { getString(R.string.baa_data_not_reporting_since, it) }
                }
            }
            InThePast.YESTERDAY -> {
                getString(R.string.baa_data_not_reporting_yesterday)
            }
            InThePast.MORE_DAYS -> {
                SimpleDateFormat("M/d", Locale.getDefault()).let { format ->
                    format.timeZone = injector.timeZone
                    format.format(date).let { getString(R.string.baa_data_not_reporting_since, it) }
                }
            }
            InThePast.MORE_THAN_A_MONTH -> {
                getString(R.string.baa_data_not_reporting_over_a_month)
            }
        }
    }

    private fun getHowMuchInThePast(date: Date): InThePast {
        val nowCal = Calendar.getInstance()
        val thenCal = Calendar.getInstance()
        thenCal.time = date
        thenCal.timeZone = injector.timeZone
        nowCal.timeZone = injector.timeZone

        if (nowCal.get(Calendar.YEAR) == thenCal.get(Calendar.YEAR) &&
            nowCal.get(Calendar.DAY_OF_YEAR) == thenCal.get(Calendar.DAY_OF_YEAR)
        ) {
            return InThePast.TODAY
        }
        // Stepping back one day and comparing year plus day-of-year also works across a year
        // change, e.g. now Jan 1 and then Dec 31 gives YESTERDAY.
        nowCal.add(Calendar.DATE, -1)
        if (nowCal.get(Calendar.YEAR) == thenCal.get(Calendar.YEAR) &&
            nowCal.get(Calendar.DAY_OF_YEAR) == thenCal.get(Calendar.DAY_OF_YEAR)
        ) {
            return InThePast.YESTERDAY
        }
        // Restores now before stepping back 30 days, so the cutoff is 30 days before now at the
        // same time of day. With now at Mar 15 12:00, Feb 10 gives MORE_THAN_A_MONTH and Mar 1
        // gives MORE_DAYS; a date later than today also lands in MORE_DAYS.
        nowCal.add(Calendar.DATE, 1)
        nowCal.add(Calendar.DATE, -30)
        return if (thenCal.time.time < nowCal.time.time) {
            InThePast.MORE_THAN_A_MONTH
        } else {
            InThePast.MORE_DAYS
        }
    }
}
