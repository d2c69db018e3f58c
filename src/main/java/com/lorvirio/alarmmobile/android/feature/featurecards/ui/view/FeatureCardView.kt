package com.lorvirio.alarmmobile.android.feature.featurecards.ui.view

/**
 * A card of a feature screen (a list of cards, each with its title, contents and overlay).
 */
interface FeatureCardView {
    fun setCardTitle(text: String)
}
