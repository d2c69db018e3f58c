/*
 * Parcelable input that names a device either by a bare id or by a full VideoSettingsDevice; both
 * cases expose deviceId.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import kotlinx.parcelize.Parcelize

sealed class DeviceOverviewInput : Parcelable {
    abstract val deviceId: Int

    @Parcelize
    data class Id(override val deviceId: Int) : DeviceOverviewInput()

    @Parcelize
    data class Device(val device: VideoSettingsDevice) : DeviceOverviewInput() {
        /**
         * Set from device.id in the class body, so only device is parceled and deviceId is
         * recomputed on restore.
         */
        override val deviceId: Int = device.id
    }
}
