package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

/**
 * What the screen reader's gestures on the location history do: a swipe up or down steps through
 * the positions, a double tap on the day switch changes the day.
 */
data class AmbientLocationHistoryPresenterActionsModel(
    val onSwipeUp: () -> Unit,
    val onSwipeDown: () -> Unit,
    val onDayChanged: (Boolean) -> Unit
)
