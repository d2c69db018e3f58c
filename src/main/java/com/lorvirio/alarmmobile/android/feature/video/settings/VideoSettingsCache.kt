/*
 * Declares a store for the latest device status and signal strength results per device ID, where a
 * lookup returns null if nothing is held for that ID.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings

import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatus
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrength

interface VideoSettingsCache {

    fun getDeviceStatus(deviceId: Int): Entry<DeviceStatus>?

    fun cacheDeviceStatus(deviceId: Int, entry: Entry<DeviceStatus>?)

    fun getSignalStrength(deviceId: Int): Entry<SignalStrength>?

    fun cacheSignalStrength(deviceId: Int, entry: Entry<SignalStrength>?)

    /**
     * Success requires non-null data, while Error may carry partial data or null.
     */
    sealed class Entry<T> {
        abstract val data: T?
        data class Success<T : Any>(override val data: T) : Entry<T>()
        data class Error<T>(override val data: T?) : Entry<T>()
    }
}
