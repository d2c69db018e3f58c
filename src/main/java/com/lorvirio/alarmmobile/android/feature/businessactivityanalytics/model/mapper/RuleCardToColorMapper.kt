/*
 * Picks the color resource for a rule card. It is red when the card has thresholds and its
 * deviation is above normal, or when the card is not reporting; otherwise it is the color the
 * injector's chart type mapper gives for the raw chart type number.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleDeviationType
import com.lorvirio.alarmmobile.android.util.ModelMapper

internal class RuleCardToColorMapper(private val injector: BaaInjector) :
        ModelMapper<BaaRuleCard, Int> {

    override fun invoke(inputModel: BaaRuleCard): Int {
        // Both red cases give the same color, so their order does not change the result.
        return (if (!inputModel.thresholds.isNullOrEmpty() &&
                        BaaRuleDeviationType.fromString(inputModel.deviationType) ==
                                BaaRuleDeviationType.ABOVE_NORMAL
        ) {
            R.color.adc_accent_red
        } else if (!inputModel.isReporting) {
            R.color.adc_accent_red
        } else {
            injector.chartTypeToColorMapper(inputModel.chartType)
        })
    }
}
