/*
 * Builds the chart legend entry, an icon plus a label, for a reporting rule card. It returns null
 * when the card is not reporting or has neither thresholds nor an average. Thresholds take
 * priority and give a dotted-line legend. Otherwise the average legend names the weekday and hour
 * of comparisonTimestamp, produced by getDayAndTime, with the label chosen by whether the
 * deviation is a first-week one. If that timestamp is missing or unparseable, the ParseException
 * is logged and a shorter label carrying only the average value is used, with the same marker.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleDeviationType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaLegendPresentable
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RuleCardToLegendMapper(private val injector: BaaInjector) : ModelMapper<BaaRuleCard, BaaLegendPresentable?> {

    override fun invoke(inputModel: BaaRuleCard): BaaLegendPresentable? {
        return if (inputModel.isReporting) {
            val averageValue = inputModel.averageValue
            val thresholds = inputModel.thresholds
            when {
                !thresholds.isNullOrBlank() ->
                    BaaLegendPresentable(
                        icon = R.drawable.horizontal_dotted_line,
                        text = injector.stringsProvider.getString(R.string.baa_threshold_legend))
                averageValue != null -> {
                    // The raw chartType int is compared with the enum's value, so no fromInt
                    // lookup is needed; every other code, known or not, gets the green marker.
                    val marker = if (inputModel.chartType == BaaRuleChartType.PEOPLE_COUNTING.value) {
                        R.drawable.greenblue_circle_marker
                    } else {
                        R.drawable.green_circle_marker
                    }
                    try {
                        // getDayAndTime throws ParseException for a null or malformed timestamp,
                        // which the catch below turns into the fallback legend.
                        val (day, time) = getDayAndTime(inputModel.comparisonTimestamp)
                        val deviationType = BaaRuleDeviationType.fromString(inputModel.deviationType)
                        // A null deviation from fromString is treated like a regular,
                        // non-first-week deviation.
                        val baseLabelRes = when(deviationType) {
                            BaaRuleDeviationType.NORMAL,
                            BaaRuleDeviationType.BELOW_NORMAL,
                            BaaRuleDeviationType.ABOVE_NORMAL,
                            null -> R.string.baa_average_legend
                            BaaRuleDeviationType.NORMAL_WEEK_ONE,
                            BaaRuleDeviationType.BELOW_NORMAL_WEEK_ONE,
                            BaaRuleDeviationType.ABOVE_NORMAL_WEEK_ONE -> R.string.baa_average_first_week_legend
                        }
                        // The label resource receives three format arguments in this order:
                        // weekday name, hour text, average value.
                        return BaaLegendPresentable(
                            icon = marker,
                            text = injector.stringsProvider.getString(
                                baseLabelRes,
                                day,
                                time,
                                averageValue
                            ))
                    } catch (e: ParseException) {
                        BaseLogger.e(e, "Could not format comparison timestamp")
                        return BaaLegendPresentable(
                            icon = marker,
                            text = injector.stringsProvider.getString(R.string.baa_average, averageValue)
                        )
                    }
                }
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Reads a UTC timestamp in the form yyyy-MM-dd'T'HH:mm:ss'Z'. It returns the weekday name,
     * rendered in the zone from AlarmDateUtils.getTimeZone and the default locale, paired with the
     * hour text from injector.dateToHourMapper.
     */
    @Throws(ParseException::class)
    private fun getDayAndTime(comparisonTimestamp: String?): Pair<String, String> {
        val timestamp = comparisonTimestamp ?:
            throw ParseException("null comparison timestamp", 0)

        // The trailing Z is matched as literal text, not parsed as a zone, so the UTC time zone
        // must be set on the formatter for the instant to be read correctly.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        formatter.timeZone = AlarmDateUtils.TIME_ZONE_UTC
        // parse throws ParseException itself on a mismatch; the elvis only guards the nullable
        // platform return type.
        val date = formatter.parse(timestamp) ?:
            throw ParseException("Error parsing timestamp $timestamp", 0)
        val tz = AlarmDateUtils.getTimeZone()
        // Parsing uses Locale.US so the fixed pattern reads the same everywhere, while the day
        // name follows the device's default locale for display.
        val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        dayFormat.timeZone = tz
        val day = dayFormat.format(date)
        val time = injector.dateToHourMapper(date)
        return day to time
    }
}
