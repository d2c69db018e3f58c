package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.client

import com.lorvirio.alarmmobile.android.feature.video.settings.client.VideoSettingsDeviceClient

/**
 * The signal strength screen's requests: besides the device's signal strength and network, its signal history.
 */
interface VideoSettingsSignalStrengthClient : VideoSettingsDeviceClient {
    fun getSignalStrengthHistory(deviceId: Int)
}
