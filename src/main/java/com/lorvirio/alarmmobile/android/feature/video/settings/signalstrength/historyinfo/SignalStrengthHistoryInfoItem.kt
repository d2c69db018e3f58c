package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo

/**
 * The history info sheet's one row: what the signal strength history shows (its layout holds the text).
 */
object SignalStrengthHistoryInfoItem
