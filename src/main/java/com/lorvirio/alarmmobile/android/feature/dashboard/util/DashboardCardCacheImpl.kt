package com.lorvirio.alarmmobile.android.feature.dashboard.util

import com.lorvirio.alarmmobile.android.fragment.ReorderableCard

/**
 * Construct for operating as a stashed cache for [ReorderableCard]s, which is a way for
 * card delegate functions to access non-visual components (like UI state).
 */
object DashboardCardCacheImpl : DashboardCardCache {

    /**
     * Map used to store all of the strong references for [ReorderableCard] cards for the card delegate functions,
     * keyed by card type. This is a way for card delegate functions to access presenters and other data pieces that are
     * responsible for state.
     */
    private val dashboardCards = HashMap<Int, ReorderableCard>()

    /**
     * Retrieve the strong reference to a [ReorderableCard].
     */
    override fun getDashboardCardFragment(cardTypeEnum: Int): ReorderableCard? {
        return dashboardCards[cardTypeEnum]
    }

    /**
     * The object holds strong references for the whole process until this is called.
     */
    fun clearReorderableCards() {
        dashboardCards.clear()
    }

    fun addReorderableCard(card: ReorderableCard) {
        // One card per type: adding a second card of the same type replaces the first.
        dashboardCards[card.cardTypeEnum] = card
    }

}
