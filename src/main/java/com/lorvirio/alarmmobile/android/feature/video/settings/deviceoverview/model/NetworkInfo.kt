/*
 * Parcelable network summary; networkName and frequencyBand may be null, and connectivityState is
 * one of three fixed values.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkInfo(
    val networkName: String?,
    val connectivityState: ConnectivityState,
    val frequencyBand: String?,
    val supportsSignalStrength: Boolean
) : Parcelable {
    enum class ConnectivityState {
        Wireless, Ethernet, Unknown
    }
}
