/*
 * Produces the accessibility text for a bar chart by describing only its most recent bar. invoke
 * handles empty data, takes the last coupling and turns its start time into an hour label in the
 * injector's time zone. It then branches: without a threshold the bar is compared with its
 * historical value, and with one it is compared with the threshold using per-chart-type wording
 * from thresholdTextResources. Each comparison selects an at, below or above variant by integer
 * equality and ordering.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaFeaturePageInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BarGraphCoupling
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BarGraphCouplings
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ModelMapper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class BarChartAccessibilityMapper(
    private val injector: BaaFeaturePageInjector
) : ModelMapper<Pair<BarGraphCouplings, BaaRuleCard>, String> {

    /**
     * Timeframe starts arrive as UTC text ending in a literal Z, so the parser's zone is set to
     * UTC explicitly; the device zone would otherwise shift the parsed instant.
     */
    private val timeFrameStartFormatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            .also { it.timeZone = AlarmDateUtils.TIME_ZONE_UTC }

    /**
     * Only the four threshold chart types have entries; for occupancy or people counting a lookup
     * returns null and the threshold text ends up empty.
     */
    private val thresholdTextResources = mapOf(
        BaaRuleChartType.OCCUPANCY_THRESHOLD to ThresholdChartResourcesComparing(
            R.string.baa_accessibility_bar_chart_occupancy_threshold_at,
            R.string.baa_accessibility_bar_chart_occupancy_threshold_below,
            R.string.baa_accessibility_bar_chart_occupancy_threshold_above
        ),
        BaaRuleChartType.CROWD_GATHERING to ThresholdChartResourcesComparing(
            R.string.baa_accessibility_bar_chart_crowd_size_threshold_at,
            R.string.baa_accessibility_bar_chart_crowd_size_threshold_below,
            R.string.baa_accessibility_bar_chart_crowd_size_threshold_above
        ),
        BaaRuleChartType.QUEUE_LENGTH to ThresholdChartResourcesComparing(
            R.string.baa_accessibility_bar_chart_queue_length_threshold_at,
            R.string.baa_accessibility_bar_chart_queue_length_threshold_below,
            R.string.baa_accessibility_bar_chart_queue_length_threshold_above
        ),
        BaaRuleChartType.QUEUE_WAIT_TIME to ThresholdChartResourcesComparing(
            R.string.baa_accessibility_bar_chart_wait_time_threshold_at,
            R.string.baa_accessibility_bar_chart_wait_time_threshold_below,
            R.string.baa_accessibility_bar_chart_wait_time_threshold_above
        )
    )

    override fun invoke(inputModel: Pair<BarGraphCouplings, BaaRuleCard>): String {
        val (couplings, rule) = inputModel

        // if there is no data, return a no data text
        if (couplings.couplings.isEmpty()) {
            return injector.stringsProvider.getString(R.string.baa_no_data)
        }

        // otherwise take last coupling's data
        val latestCoupling = couplings.couplings.last()
        // The last coupling is taken as the latest bar, which relies on couplings being in time
        // order.
        val time = formatTimeFrameStart(latestCoupling.timeFrameStart)
        val data = latestCoupling.data

        // Whether the couplings carry a threshold, not the rule's chart type, decides which
        // wording family is used.
        return if (couplings.threshold == null) {
            mapAccessibilityTextForComparisonChart(latestCoupling, time, data)
        } else {
            mapAccessibilityTextForThresholdChart(latestCoupling, time, data, couplings.threshold, rule)
        }
    }

    private fun mapAccessibilityTextForComparisonChart(
        latestCoupling: BarGraphCoupling,
        time: String,
        data: Int
    ): String {
        val historicalData = latestCoupling.historicalData
        // A bar without history is read with only its hour and value; with history, say 40 against
        // 35, the above text gets the time, 40 and 35.
        return if (historicalData == null) {
            injector.stringsProvider.getString(
                R.string.baa_accessibility_bar_chart_traffic_no_historical_data,
                time,
                data
            )
        } else {
            when {
                data == historicalData -> {
                    injector.stringsProvider.getString(
                        R.string.baa_accessibility_bar_chart_traffic_at,
                        time,
                        data,
                        historicalData
                    )
                }
                data < historicalData -> {
                    injector.stringsProvider.getString(
                        R.string.baa_accessibility_bar_chart_traffic_below,
                        time,
                        data,
                        historicalData
                    )
                }
                else -> {
                    injector.stringsProvider.getString(
                        R.string.baa_accessibility_bar_chart_traffic_above,
                        time,
                        data,
                        historicalData
                    )
                }
            }
        }
    }

    private fun mapAccessibilityTextForThresholdChart(
        latestCoupling: BarGraphCoupling,
        time: String,
        data: Int,
        threshold: Int?,
        rule: BaaRuleCard
    ): String {
        // An unrecognised chart type on the rule yields an empty string before any threshold
        // comparison.
        val ruleType = BaaRuleChartType.fromInt(rule.chartType) ?: return ""
        return if (threshold == null) {
            ""
        } else {
            // The comparison below uses the raw integers, while the spoken text uses these
            // formatted strings.
            val currentValue = formatDataPoint(latestCoupling.data, ruleType)
            val thresholdValue = formatDataPoint(threshold, ruleType)
            // For QUEUE_WAIT_TIME with data 90 and threshold 60 this picks the wait-time above
            // text, and both numbers are spoken through the minutes-and-seconds mapper.
            val stringId = getThresholdStringResourceComparing(ruleType, data, threshold)
            if (stringId != null) {
                injector.stringsProvider.getString(stringId, time, currentValue, thresholdValue)
            } else {
                ""
            }
        }
    }

    /**
     * Only wait-time values go through the injector's minutes-and-seconds mapper; every other type
     * is spoken as the plain integer.
     */
    private fun formatDataPoint(data: Int, ruleType: BaaRuleChartType): String {
        return if (ruleType == BaaRuleChartType.QUEUE_WAIT_TIME) {
            injector.accessibilityMinutesAndSecondsMapper(data)
        } else {
            data.toString()
        }
    }

    private fun getThresholdStringResourceComparing(
        ruleType: BaaRuleChartType,
        chartValue: Int,
        threshold: Int
    ) = when {
        chartValue == threshold -> {
            thresholdTextResources[ruleType]?.at
        }
        chartValue < threshold -> {
            thresholdTextResources[ruleType]?.below
        }
        else -> {
            thresholdTextResources[ruleType]?.above
        }
    }

    /**
     * The ha pattern gives the hour and an AM/PM marker, so a bar starting at 15:00 UTC reads as
     * 4PM for a UTC+1 injector zone in an English locale.
     */
    private fun formatTimeFrameStart(timeFrameStart: String): String {
        val timeInMillis = timeToTimestamp(timeFrameStart)
        val calendar = GregorianCalendar().also { it.timeZone = injector.timeZone }
            .also { it.time = Date(timeInMillis) }
        return SimpleDateFormat("ha", Locale.getDefault())
            .also { it.timeZone = injector.timeZone }.format(calendar.time)
    }

    /**
     * A string that fails to parse yields 0, the epoch instant, instead of throwing, so a
     * malformed start still produces an hour label.
     */
    private fun timeToTimestamp(time: String): Long {
        return try {
            val date = timeFrameStartFormatter.parse(time)
            date?.time ?: 0L
        } catch (exception: ParseException) {
            0L
        }
    }

    companion object
}
