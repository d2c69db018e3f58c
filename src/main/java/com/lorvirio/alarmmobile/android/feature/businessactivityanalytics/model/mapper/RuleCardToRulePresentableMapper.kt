/*
 * Maps a BaaRuleCard to the BaaRulePresentable its card shows. The name and camera id are copied
 * from the card; the injector's chart, updated-at, insight and legend mappers each get the whole
 * card.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaRulePresentable
import com.lorvirio.alarmmobile.android.util.ModelMapper

/**
 * Builds what a rule's card shows from the rule card, through the injector's mappers.
 */
class RuleCardToRulePresentableMapper(private val injector: BaaInjector) : ModelMapper<BaaRuleCard, BaaRulePresentable> {

    /**
     * Each mapper takes the full card, so what one reads can change without touching this mapper.
     */
    override fun invoke(inputModel: BaaRuleCard): BaaRulePresentable = BaaRulePresentable(
        ruleName = inputModel.title,
        chart = injector.chartMapper(inputModel),
        updatedAt = injector.updatedAtMapper(inputModel),
        insightDetail = injector.insightMapper(inputModel),
        legend = injector.legendMapper(inputModel),
        cameraId = inputModel.cameraId
    )
}
