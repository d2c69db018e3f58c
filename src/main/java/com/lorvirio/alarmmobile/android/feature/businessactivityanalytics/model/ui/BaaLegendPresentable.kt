package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

import androidx.annotation.DrawableRes

/**
 * The legend under a rule's gauge: the marker drawn on the gauge and what it stands for.
 */
class BaaLegendPresentable(
    @DrawableRes val icon: Int,
    text: String
) {
    val title: String = text
}
