package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model

/**
 * Data class that represents the store of a given DeviceStatusHistoryItem
 * for use in the device status action sheet
 *
 * @param dateTime formatted dateTime of the DeviceStatusHistoryItem
 * @param isOnline the status of the DeviceStatusHistoryItem
 */
data class DeviceStatusHistoryItemUiModel(
    val dateTime: String,
    val isOnline: Boolean,
)
