package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model

/**
 * The signal strength history as the screen shows it: still loading, its entries, or none to show.
 */
sealed class SignalStrengthHistoryState {
    object Loading : SignalStrengthHistoryState()
    data class Content(val items: List<SignalStrengthHistoryItemUiModel>) : SignalStrengthHistoryState()
    object Empty : SignalStrengthHistoryState()
}
