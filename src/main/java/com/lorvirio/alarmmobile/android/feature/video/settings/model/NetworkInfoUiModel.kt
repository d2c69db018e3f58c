/*
 * Turns a device name and optional network details into one of three display variants: wired,
 * wireless with network name and band, or unknown. The fromModel function picks the variant from
 * the connectivity state, so callers switch over a closed set.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.model

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.NetworkInfo

sealed class NetworkInfoUiModel {
    abstract val deviceName: String

    data class Ethernet(override val deviceName: String): NetworkInfoUiModel()

    data class WiFi(
        override val deviceName: String,
        val networkName: String,
        val frequencyBand: String
    ): NetworkInfoUiModel()

    data class Unknown(override val deviceName: String): NetworkInfoUiModel()

    companion object {
        fun fromModel(deviceName: String, networkInfo: NetworkInfo?) = when {
            networkInfo == null -> Unknown(deviceName)
            networkInfo.connectivityState == NetworkInfo.ConnectivityState.Ethernet -> Ethernet(deviceName)
            networkInfo.connectivityState == NetworkInfo.ConnectivityState.Wireless -> {
                // A missing network name or band becomes an empty string instead of falling back
                // to Unknown, so a Wireless state always yields WiFi.
                val networkName = networkInfo.networkName ?: ""
                val frequencyBand = networkInfo.frequencyBand ?: ""
                WiFi(deviceName, networkName, frequencyBand)
            }
            else -> Unknown(deviceName)
        }
    }
}
