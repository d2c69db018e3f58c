package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo

/**
 * Told when the history info sheet's learn-more button is tapped.
 */
interface SignalStrengthHistoryInfoActionSheetListener {
    fun onLearnMoreClicked()
}
