package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

/**
 * The rule group the analytics screen shows and the info message that explains its rules.
 */
data class BaaFeaturePagePresentable(
    val cardGroup: BaaCardGroupPresentable?,
    val infoMessageType: BaaRuleInfoMessageTypePresentable?
)
