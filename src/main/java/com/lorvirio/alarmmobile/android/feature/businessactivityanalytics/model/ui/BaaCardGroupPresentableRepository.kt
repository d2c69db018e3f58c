/*
 * Builds hard-coded sample business activity data for overlay displays: rule cards, card groups,
 * an hourly bar chart series and a spinner item list. Timestamps are derived from the current
 * device time. The chart method reuses getBaaDataForFeatureScreenOverlay for the card group in its
 * response. The class keeps no state, and each call creates new objects.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BarGraphCoupling
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BarGraphCouplings
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.OnlyFirstWeek
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDataResponse
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class BaaCardGroupPresentableRepository {
    /**
     * Returns a list of sample BAA models to display in an overlay.
     */
    fun getModelsForOverlay(): List<BaaCardGroup> {
        // The Z is a quoted literal, so this formatter writes the time in the default time zone,
        // with milliseconds.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance().apply {
            // The start date is one minute before now.
            add(Calendar.MINUTE, -1)
        }
        val startDate = dateFormat.format(calendar.time)
        // The last point is 18:15 on the same calendar day, keeping the current seconds. Its
        // formatter, unlike the start date's, has no milliseconds.
        calendar.set(Calendar.HOUR_OF_DAY, 18)
        calendar.set(Calendar.MINUTE, 15)
        val lastPoint = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(calendar.time)
        val card = BaaRuleCard(2, "Main Room Occupancy", startDate, lastPoint, "0", 150, 225, 135, null, 0, 2055)
        // The group holds the same card instance twice, and the returned list repeats this one
        // group object five times.
        val singleModel = BaaCardGroup(listOf(card, card), 1, false)
        return listOf(
            singleModel,
            singleModel,
            singleModel,
            singleModel,
            singleModel
        )
    }

    /**
     * get a BAACardGroup to display a single sample overlay on Feature screen
     */
    fun getBaaDataForFeatureScreenOverlay(): BaaCardGroup {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance().apply {
            add(Calendar.MINUTE, -1)
        }

        val startDate = dateFormat.format(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 18)
        calendar.set(Calendar.MINUTE, 15)
        val lastPoint = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(calendar.time)

        // This matches the card in getModelsForOverlay except for the rule name and the fifth
        // argument.
        val card = BaaRuleCard(2, "Occupancy Rule", startDate, lastPoint, "2", 150, 225, 135, null, 0, 2055)
        return BaaCardGroup(listOf(card, card), 1, false)
    }

    /**
     * get a BAA data to display a single sample bar chart overlay on Feature screen,
     * with times formatted in UTC
     */
    fun getBaaChartForFeatureScreenOverlay(timezone: TimeZone): BaaDataResponse {
        // Unlike the other methods, these chart timestamps are written in UTC.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            .apply { this.timeZone = AlarmDateUtils.TIME_ZONE_UTC }
        val calendar: Calendar = Calendar.getInstance()
        // The hour is set to 4 today. Seconds and milliseconds keep their current values.
        calendar.set(Calendar.HOUR_OF_DAY, 4)

        // There are twelve pairs, one per hourly bar. Each pair's first value becomes
        // BarGraphCoupling's third argument and its second value becomes the second argument.
        val minutes = arrayOf(0 to 0, 0 to 0, 2 to 1, 4 to 7, 8 to 5,
                            19 to 16, 15 to 13, 13 to 17, 18 to 24, 22 to 27, 23 to 23, 21 to 13)

        calendar.set(Calendar.MINUTE, 0)
        calendar.timeZone = timezone
        var startDateString = dateFormat.format(calendar.time)

        val onlyFirstWeek = OnlyFirstWeek(false)
        val barGraphCouplings = ArrayList<BarGraphCoupling>()

        // The date string is formatted before the calendar advances, so bars run hourly from the
        // starting time. For example, the pair 4 to 7 belongs to the bar three hours after the
        // first.
        for (minute in minutes.toList()) {
            barGraphCouplings.add(BarGraphCoupling(startDateString, minute.second, minute.first, onlyFirstWeek))
            calendar.add(Calendar.HOUR, 1)
            startDateString = dateFormat.format(calendar.time)
        }

        // All bars go into a single BarGraphCouplings entry.
        val barGraphCouplingsList = listOf(BarGraphCouplings(null, barGraphCouplings))

        val baaCardGroup = getBaaDataForFeatureScreenOverlay()

        return BaaDataResponse(barGraphCouplingsList, baaCardGroup)
    }

    /**
     * Provide a sample rules list model for Spinner View.
     */
    fun getRulesListForOverlay() = arrayOf(
        BaaRuleSpinnerItem("Occupancy Rule", BaaCardGroupIdentifier(0, false))
    )
}
