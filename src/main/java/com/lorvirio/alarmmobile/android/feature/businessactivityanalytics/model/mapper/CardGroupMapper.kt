/*
 * Turns a card group into a single-card presentable, a card-pair presentable, or null when the
 * group holds no cards. A single card goes straight through the injector's rule mapper. With two
 * or more cards, only the first two are used, and their chart types select the button texts
 * through the injector's action text mapper. Both shapes carry the group's id and isGroup flag in
 * an identifier.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.util.ModelMapper

/**
 * Converts a [BaaCardGroup] into a renderable [BaaCardGroupPresentable] object.
 */
class CardGroupMapper(private val injector: BaaInjector) :
    ModelMapper<BaaCardGroup, BaaCardGroupPresentable?> {
    override fun invoke(inputModel: BaaCardGroup): BaaCardGroupPresentable? {
        with(inputModel) {
            return when {
                cards.size == 1 -> BaaCardGroupPresentable.SingleCard(
                    injector.ruleMapper(cards[0]),
                    BaaCardGroupIdentifier(inputModel.id, inputModel.isGroup)
                )
                // Pair
                cards.size >= 2 -> {
                    // These casts throw ClassCastException if either of the first two cards is not
                    // a BaaRuleCard. Any cards after the second are ignored.
                    val rule0 = cards[0] as BaaRuleCard
                    val rule1 = cards[1] as BaaRuleCard

                    // Unknown chart type values can come back as null, and the pair is passed to
                    // actionTextMapper with any nulls kept.
                    val chart0Type = BaaRuleChartType.fromInt(rule0.chartType)
                    val chart1Type = BaaRuleChartType.fromInt(rule1.chartType)
                    val buttonText =
                        injector.actionTextMapper(chart0Type to chart1Type)

                    // buttonText.first is shown with rule0 and buttonText.second with rule1. The
                    // string resource ids are resolved to text here, not in the presentable.
                    BaaCardGroupPresentable.CardPair(
                        injector.ruleMapper(rule0),
                        injector.stringsProvider.getString(buttonText.first),
                        injector.ruleMapper(rule1),
                        injector.stringsProvider.getString(buttonText.second),
                        BaaCardGroupIdentifier(inputModel.id, inputModel.isGroup)
                    )
                }
                else -> {
                    // This branch is reached only for an empty card list, since every positive
                    // size matched above.
                    null
                }
            }
        }
    }
}
