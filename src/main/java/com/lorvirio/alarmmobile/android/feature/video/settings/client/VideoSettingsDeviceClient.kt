package com.lorvirio.alarmmobile.android.feature.video.settings.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Retrieve information about any/all devices.
 */
interface VideoSettingsDeviceClient : AlarmClient {

    /**
     * Get information about a device's signal strength.
     *
     * @param deviceId The device ID.
     */
    fun getSignalStrength(deviceId: Int)

    /**
     * Get information about a device's status.
     *
     * @param deviceId The device ID.
     */
    fun getDeviceStatus(deviceId: Int)

    /**
     * Get information about a device's network information.
     *
     * @param deviceId The device ID.
     */
    fun getNetworkInfo(deviceId: Int)
}
