package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo

/**
 * Told when the history info sheet's learn-more button is tapped.
 */
interface DeviceStatusHistoryInfoActionSheetListener {
    fun onLearnMoreClicked()
}
