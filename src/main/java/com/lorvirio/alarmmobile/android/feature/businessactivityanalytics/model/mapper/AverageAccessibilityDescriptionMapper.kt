/*
 * Builds the spoken accessibility description of an average-comparison rule card. It returns early
 * for threshold cards and for cards that are not reporting. Otherwise it picks a string resource
 * from the deviation type and from comparing the current value to the average. It fills that
 * resource with the rule name, values and comparison day and time, then appends the last-update
 * text supplied by the injector.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleDeviationType
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.core.util.BaseLogger

class AverageAccessibilityDescriptionMapper(
    private val injector: BaaInjector
) : ModelMapper<BaaRuleCard, String> {
    override fun invoke(inputModel: BaaRuleCard): String {
        // Threshold cards are not described here; the mapper logs an error and returns an empty
        // string.
        if (inputModel.thresholds != null) {
            BaseLogger.e("AverageAccessibilityDescriptionMapper called with threshold rule")
            return ""
        }
        // A non-reporting card gets only the generic warning text, without the last-update suffix.
        if (inputModel.isReporting.not()) {
            return injector.stringsProvider.getString(R.string.warning)
        }

        val deviationType = BaaRuleDeviationType.fromString(inputModel.deviationType)
        val ruleName = injector.accessibilityRuleNameMapper(inputModel)
        // A missing current value is spoken as 0, so a card with no reading and an average of 10
        // reads as below average.
        val value = inputModel.currentValue ?: 0
        val lastUpdate = injector.updatedAtMapper(inputModel) ?: ""

        // Without an average or a recognised deviation type only the week-one text with name and
        // value is used, and no comparison day or time is looked up.
        val description = if (inputModel.averageValue == null || deviationType == null) {
            injector.stringsProvider.getString(R.string.baa_accessibility_average_week_one, ruleName, value)
        } else {
            val currentValue = inputModel.currentValue ?: 0
            // The direction of the wording comes from the numbers, not the type: an ABOVE_NORMAL
            // card whose value equals its average still gets the at text. The when has no else
            // branch, so a new deviation type needs a branch here before this compiles.
            val stringRes = when (deviationType) {
                BaaRuleDeviationType.NORMAL,
                BaaRuleDeviationType.BELOW_NORMAL,
                BaaRuleDeviationType.ABOVE_NORMAL -> {
                    getStringResourceComparing(currentValue.toFloat(), inputModel.averageValue)
                }
                BaaRuleDeviationType.NORMAL_WEEK_ONE,
                BaaRuleDeviationType.BELOW_NORMAL_WEEK_ONE,
                BaaRuleDeviationType.ABOVE_NORMAL_WEEK_ONE -> {
                    getStringResourceForWeekTwoComparing(
                        currentValue.toFloat(),
                        inputModel.averageValue
                    )
                }
            }
            val (day, time) = injector
                .timestampToDayAndTimeMapper(inputModel.comparisonTimestamp)
            injector.stringsProvider.getString(
                stringRes, ruleName, value, inputModel.averageValue, day, time
            )
        }

        // The last-update text is appended with no separator and is empty when updatedAtMapper
        // returns null.
        return description + lastUpdate
    }

    /**
     * Exact equality picks the at text; 12 against an average of 10 picks above, and 8 picks
     * below.
     */
    private fun getStringResourceComparing(value: Float, average: Int): Int {
        return when {
            value == average.toFloat() -> R.string.baa_accessibility_historical_average_at
            value < average.toFloat() -> R.string.baa_accessibility_historical_average_below
            else -> R.string.baa_accessibility_historical_average_above
        }
    }

    private fun getStringResourceForWeekTwoComparing(value: Float, average: Int): Int {
        return when {
            value == average.toFloat() -> R.string.baa_accessibility_average_second_week_at
            value < average.toFloat() -> R.string.baa_accessibility_average_second_week_below
            else -> R.string.baa_accessibility_average_second_week_above
        }
    }
}
