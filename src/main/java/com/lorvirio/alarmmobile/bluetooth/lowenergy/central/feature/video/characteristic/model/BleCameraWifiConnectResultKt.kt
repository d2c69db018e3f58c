/*
 * Counts only WIFI_CONNECTED and VPN_CONNECTED as success; REQUEST_ACCEPTED and every other value
 * are not.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model

val BleCameraWifiConnectResult.isSuccessful: Boolean
    get() = this in arrayOf(
        BleCameraWifiConnectResult.WIFI_CONNECTED,
        BleCameraWifiConnectResult.VPN_CONNECTED
    )
