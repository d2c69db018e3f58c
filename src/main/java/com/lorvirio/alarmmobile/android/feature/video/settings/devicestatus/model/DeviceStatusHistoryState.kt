package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model

/**
 * The device status history as the screen shows it: still loading, its entries (newest first, as the service sends
 * them), or the request for it failed.
 */
sealed class DeviceStatusHistoryState {
    object Loading : DeviceStatusHistoryState()
    data class Content(val items: List<DeviceStatusHistoryItemUiModel>) : DeviceStatusHistoryState()
    object Error : DeviceStatusHistoryState()
}
