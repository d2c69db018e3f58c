package com.lorvirio.alarmmobile.android.feature.globalpresence.businessobject

/**
 * Which screen opened the property status explainer, as passed in the dialog's arguments; it
 * chooses the explainer's content and its button.
 */
enum class GlobalPresenceExplainerDialogSourceEnum(val source: Int) {
    GlobalPresenceCard(0),
    SchedulesFragment(1)
}
