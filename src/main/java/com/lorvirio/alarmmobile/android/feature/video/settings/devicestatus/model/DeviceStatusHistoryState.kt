package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model

/**
 * The device status history as the screen shows it: still loading, or its entries (newest first, as the service sends
 * them).
 */
sealed class DeviceStatusHistoryState {
    object Loading : DeviceStatusHistoryState()
    data class Content(val items: List<DeviceStatusHistoryItemUiModel>) : DeviceStatusHistoryState()
}
