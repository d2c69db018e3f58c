/*
 * Builds the accessibility description read out for a threshold rule card by comparing the card's
 * current value with its lowest threshold. invoke checks the card and turns its thresholds into
 * numbers through the injector's thresholdValuesMapper. getThresholdDescription then takes the at,
 * below or above string for the card's chart type and formats it. invoke appends the updated-at
 * text to that string. A non-reporting card gets the generic warning string instead, and any
 * missing piece of data gives an empty string.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.core.util.BaseLogger

class ThresholdAccessibilityDescriptionMapper(private val injector: BaaInjector) : ModelMapper<BaaRuleCard, String> {

    /**
     * Only these four chart types can produce a description. For any other type the lookup returns
     * null, and invoke then returns an empty string.
     */
    private val thresholdTextResources: Map<BaaRuleChartType, ThresholdChartResourcesComparing> = mapOf(
        BaaRuleChartType.OCCUPANCY_THRESHOLD to
            ThresholdChartResourcesComparing(
                R.string.baa_accessibility_gauge_graph_occupancy_at,
                R.string.baa_accessibility_gauge_graph_occupancy_below,
                R.string.baa_accessibility_gauge_graph_occupancy_above
            ),
        BaaRuleChartType.CROWD_GATHERING to
            ThresholdChartResourcesComparing(
                R.string.baa_accessibility_gauge_graph_crowd_gathering_at,
                R.string.baa_accessibility_gauge_graph_crowd_gathering_below,
                R.string.baa_accessibility_gauge_graph_crowd_gathering_above
            ),
        BaaRuleChartType.QUEUE_LENGTH to
            ThresholdChartResourcesComparing(
                R.string.baa_accessibility_gauge_graph_queue_length_at,
                R.string.baa_accessibility_gauge_graph_queue_length_below,
                R.string.baa_accessibility_gauge_graph_queue_length_above
            ),
        BaaRuleChartType.QUEUE_WAIT_TIME to
            ThresholdChartResourcesComparing(
                R.string.baa_accessibility_wait_time_threshold_at,
                R.string.baa_accessibility_wait_time_threshold_below,
                R.string.baa_accessibility_wait_time_threshold_above
            )
    )

    override fun invoke(inputModel: BaaRuleCard): String {
        // A card without thresholds is treated as a comparison rule, so the error is logged and
        // the description is empty. This check runs before the reporting check, so a non-reporting
        // comparison card also gets an empty string rather than the warning.
        val thresholds = inputModel.thresholds ?: run {
            BaseLogger.e("ThresholdAccessibilityDescriptionMapper called with comparison rule")
            return ""
        }

        if (!inputModel.isReporting) {
            return injector.stringsProvider.getString(R.string.warning)
        }

        // A reporting card with no current value gets no description.
        val currentValue = inputModel.currentValue ?: return ""
        val thresholdValues = injector.thresholdValuesMapper(thresholds)
        if (thresholdValues != null) {
            // Only the lowest threshold is compared. For example, with thresholds 100 and 150 and
            // a current value of 120, the comparison is against 100 and picks the above text.
            val minThreshold = thresholdValues.min()
            val updatedAt = injector.updatedAtMapper(inputModel) ?: ""
            val description = getThresholdDescription(inputModel.chartType, currentValue, minThreshold) ?: return ""
            // No separator is added between the description and the updated-at text, and a null
            // updated-at value adds nothing.
            return description + updatedAt
        } else {
            return ""
        }
    }

    private fun getThresholdDescription(chartType: Int, currentValue: Int, minThreshold: Int): String? {
        // The lookup in getThresholdStringResourceComparing uses this nullable enum, so an
        // unrecognised chart type produces a null id and the method returns null.
        val chartEnum: BaaRuleChartType? = BaaRuleChartType.fromInt(chartType)

        val stringResourceId: Int = getThresholdStringResourceComparing(chartEnum, currentValue, minThreshold)
            ?: return null

        return when (chartEnum) {
            null -> ""
            // For wait time, the current value and the threshold are both passed through the
            // minutes-and-seconds mapper before formatting. Other chart types pass the raw
            // integers as format arguments.
            BaaRuleChartType.QUEUE_WAIT_TIME ->
                injector.stringsProvider.getString(
                    stringResourceId,
                    injector.accessibilityMinutesAndSecondsMapper(currentValue),
                    injector.accessibilityMinutesAndSecondsMapper(minThreshold)
                )
            else -> injector.stringsProvider.getString(stringResourceId, currentValue, minThreshold)
        }
    }

    // check current value is at, below, or above the threshold
    private fun getThresholdStringResourceComparing(chartEnum: BaaRuleChartType?, currentValue: Int, minThreshold: Int): Int? {
        // The exact-equality case is checked first. For example, a current value of 135 against a
        // threshold of 150 selects the below string.
        return if (currentValue == minThreshold) {
            thresholdTextResources[chartEnum]?.at
        } else if (currentValue < minThreshold) {
            thresholdTextResources[chartEnum]?.below
        } else {
            thresholdTextResources[chartEnum]?.above
        }
    }
}
