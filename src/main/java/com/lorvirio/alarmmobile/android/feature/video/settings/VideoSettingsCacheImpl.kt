/*
 * Holds device status and signal strength entries in two in-memory maps inside a single
 * process-wide object, so every client given this instance reads and writes the same entries until
 * clear runs.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings

import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatus
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrength

object VideoSettingsCacheImpl : VideoSettingsCache {

    private val deviceStatusCache = mutableMapOf<Int, VideoSettingsCache.Entry<DeviceStatus>>()

    private val signalStrengthCache = mutableMapOf<Int, VideoSettingsCache.Entry<SignalStrength>>()

    override fun getDeviceStatus(deviceId: Int) = deviceStatusCache[deviceId]

    /**
     * Passing a null entry removes the device's key, so a later getDeviceStatus returns null
     * rather than an old entry.
     */
    override fun cacheDeviceStatus(deviceId: Int, entry: VideoSettingsCache.Entry<DeviceStatus>?) {
        if (entry == null) {
            deviceStatusCache.remove(deviceId)
        } else {
            deviceStatusCache[deviceId] = entry
        }
    }

    override fun getSignalStrength(deviceId: Int) = signalStrengthCache[deviceId]

    override fun cacheSignalStrength(
        deviceId: Int,
        entry: VideoSettingsCache.Entry<SignalStrength>?
    ) {
        if (entry == null) {
            signalStrengthCache.remove(deviceId)
        } else {
            signalStrengthCache[deviceId] = entry
        }
    }

    /**
     * Drops every entry for every device in both maps, so all later lookups return null until new
     * results are cached.
     */
    fun clear() {
        deviceStatusCache.clear()
        signalStrengthCache.clear()
    }
}
