package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice

/**
 * Told when the remove-device sheet is confirmed.
 */
interface RemoveDeviceActionSheetListener {
    fun onRemoveDeviceConfirmed()
}
