package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.client

import com.lorvirio.alarmmobile.android.feature.video.settings.client.VideoSettingsDeviceClient

/**
 * The device status screen's requests: besides the device's status and network, its status history.
 */
interface VideoSettingsDeviceStatusClient : VideoSettingsDeviceClient {
    fun getDeviceStatusHistory(deviceId: Int)
}
