package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * An entry of the analytics screen's rule chooser.
 */
data class BaaRuleSpinnerItem(
    val title: String,
    val identifier: BaaCardGroupIdentifier
)
