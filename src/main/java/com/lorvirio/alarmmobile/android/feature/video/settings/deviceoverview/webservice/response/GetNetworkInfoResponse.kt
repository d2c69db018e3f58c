package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.NetworkInfo
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The network a device is on: its name, whether it is wireless (unknown when absent), the Wi-Fi
 * frequency band and whether the device reports its signal strength.
 */
@JsonClass(generateAdapter = true)
class GetNetworkInfoResponse(
    val networkName: String?,
    val isWireless: Boolean?,
    val frequencyBand: String?,
    val supportsSignalStrength: Boolean = false,
) : BaseResponse() {

    var cameraRequestStatus: Int = 0

    fun toModel(): NetworkInfo = NetworkInfo(
        networkName = networkName,
        connectivityState = when (isWireless) {
            true -> NetworkInfo.ConnectivityState.Wireless
            false -> NetworkInfo.ConnectivityState.Ethernet
            null -> NetworkInfo.ConnectivityState.Unknown
        },
        frequencyBand = frequencyBand,
        supportsSignalStrength = supportsSignalStrength,
    )
}
