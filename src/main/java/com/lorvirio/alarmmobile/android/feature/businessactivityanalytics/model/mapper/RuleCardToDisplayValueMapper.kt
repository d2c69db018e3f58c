/*
 * Turns a rule card's current value into display text, or an empty string when there is no current
 * value.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.util.ModelMapper

internal class RuleCardToDisplayValueMapper(
    private val timeDurationMapper: IntegerToTimeDurationMapper
) : ModelMapper<BaaRuleCard, String> {

    override fun invoke(inputModel: BaaRuleCard): String {
        return inputModel.currentValue?.let { currentValue ->
            val chartType = BaaRuleChartType.fromInt(inputModel.chartType)
            // Queue wait times go through the duration mapper, e.g. 125 gives "02:05" when that
            // mapper adds no indicator; other types print the number as is.
            if (chartType == BaaRuleChartType.QUEUE_WAIT_TIME) {
                timeDurationMapper(currentValue)
            } else {
                currentValue.toString()
            }
        } ?: ""
    }
}
