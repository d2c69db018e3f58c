package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * An analytics card: one rule, or a pair of rules whose buttons switch between them.
 */
sealed class BaaCardGroupPresentable {

    abstract val identifier: BaaCardGroupIdentifier

    data class SingleCard(
        val rule: BaaRulePresentable,
        override val identifier: BaaCardGroupIdentifier
    ) : BaaCardGroupPresentable()

    /**
     * Each rule's action text names the other rule's chart.
     */
    data class CardPair(
        val firstRule: BaaRulePresentable,
        val firstRuleActionText: String,
        val secondRule: BaaRulePresentable,
        val secondRuleActionText: String,
        override val identifier: BaaCardGroupIdentifier
    ) : BaaCardGroupPresentable()
}
