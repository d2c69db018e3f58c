/*
 * Chooses the one-line insight sentence for a rule card, resolved through the injector's
 * stringsProvider. The checks run in a fixed order. A card that is not reporting defers to
 * injector.dataNotReportingTitleMapper, and a missing currentValue gives the not-enough-data text.
 * A non-blank thresholds string picks an above- or below-threshold sentence by chart type, and an
 * averageValue picks a traffic sentence by chart type and deviation. Chart types that have no
 * sentence in a branch map to the empty_string resource rather than failing.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleDeviationType
import com.lorvirio.alarmmobile.android.util.ModelMapper

class RuleCardToInsightDetailMapper(private val injector: BaaInjector) : ModelMapper<BaaRuleCard, String> {

    /**
     * Reporting status is checked before currentValue, and thresholds before averageValue. So a
     * reporting card with a value, a thresholds string and an average always gets the threshold
     * wording.
     */
    override fun invoke(inputModel: BaaRuleCard): String {
        val chartType = BaaRuleChartType.fromInt(inputModel.chartType)
        val currentValue = inputModel.currentValue
        return when {
            !inputModel.isReporting -> injector.dataNotReportingTitleMapper(inputModel)
            currentValue == null -> injector.stringsProvider.getString(R.string.baa_insight_not_enough_data)
            !inputModel.thresholds.isNullOrBlank() -> {
                // Any deviation other than BELOW_NORMAL counts as above, including a null from
                // fromString. For example, a QUEUE_LENGTH card whose deviation is
                // ABOVE_NORMAL_WEEK_ONE gets baa_queue_size_above_threshold.
                val isBelow = BaaRuleDeviationType.fromString(inputModel.deviationType) == BaaRuleDeviationType.BELOW_NORMAL
                injector.stringsProvider.getString(
                    when(chartType) {
                        BaaRuleChartType.OCCUPANCY_THRESHOLD ->
                            if (isBelow) R.string.baa_occupancy_below_threshold else R.string.baa_occupancy_above_threshold
                        BaaRuleChartType.CROWD_GATHERING ->
                            if (isBelow) R.string.baa_crowd_size_below_threshold else R.string.baa_crowd_size_above_threshold
                        BaaRuleChartType.QUEUE_WAIT_TIME ->
                            if (isBelow) R.string.baa_wait_time_below_threshold else R.string.baa_wait_time_above_threshold
                        BaaRuleChartType.QUEUE_LENGTH ->
                            if (isBelow) R.string.baa_queue_size_below_threshold else R.string.baa_queue_size_above_threshold
                        // Plain count charts have no threshold sentence, and an unrecognized chart
                        // code (fromInt gave null) lands here as well.
                        BaaRuleChartType.OCCUPANCY,
                        BaaRuleChartType.PEOPLE_COUNTING,
                        null -> R.string.empty_string
                    }
                )
            }
            inputModel.averageValue != null -> {
                val deviationType = inputModel.deviationType
                // This branch needs deviationType to be an integer string. A null or non-numeric
                // value such as "abc" makes invoke return the empty_string resource at once,
                // skipping the chart-type choice below.
                val deviationInt = deviationType?.toIntOrNull()
                val deviation = if (deviationInt != null) {
                    // fromInt can still yield null for an integer it does not recognize, which the
                    // null case below maps to the empty_string resource.
                    BaaRuleDeviationType.fromInt(deviationInt)
                } else {
                    return injector.stringsProvider.getString(R.string.empty_string)
                }
                injector.stringsProvider.getString(
                    when(chartType) {
                        BaaRuleChartType.OCCUPANCY, BaaRuleChartType.PEOPLE_COUNTING -> when(deviation) {
                            null -> R.string.empty_string
                            // A first-week normal reading uses the same text as normal; only the
                            // below and above cases have their own first-week strings.
                            BaaRuleDeviationType.NORMAL,
                            BaaRuleDeviationType.NORMAL_WEEK_ONE -> R.string.baa_traffic_normal
                            BaaRuleDeviationType.BELOW_NORMAL -> R.string.baa_traffic_below
                            BaaRuleDeviationType.ABOVE_NORMAL -> R.string.baa_traffic_above
                            BaaRuleDeviationType.BELOW_NORMAL_WEEK_ONE -> R.string.baa_traffic_below_first_week
                            BaaRuleDeviationType.ABOVE_NORMAL_WEEK_ONE -> R.string.baa_traffic_above_first_week
                        }
                        // Threshold-style charts reaching this branch have no thresholds string,
                        // so there is no average sentence for them.
                        BaaRuleChartType.OCCUPANCY_THRESHOLD,
                        BaaRuleChartType.QUEUE_LENGTH,
                        BaaRuleChartType.QUEUE_WAIT_TIME,
                        BaaRuleChartType.CROWD_GATHERING,
                        null -> R.string.empty_string
                    }
                )
            }
            else -> injector.stringsProvider.getString(R.string.baa_insight_not_enough_data)
        }
    }
}
