package com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One Wi-Fi network as the tablet sees it: its name, security (the scan's capabilities or the
 * security chosen when adding it by hand), signal, whether the tablet is on it, and the addresses
 * the details screen shows. The password is set only while connecting.
 */
@Parcelize
data class WiFiNetworkProperties(
    var ssid: String = "",
    var isOpenNetwork: Boolean = true,
    var signalLevel: Int = 0,
    var isConnected: Boolean = false,
    var isSsidBroadcastEnabled: Boolean = true,
    var linkSpeed: String = "",
    var capabilities: String = "",
    var macAddress: String = "",
    var gatewayAddress: String = "",
    var dnsAddress: String = "",
    var password: String = "",
    var isManuallyConfigured: Boolean = false,
    var deviceIPv4Address: String = "",
    var deviceIPv6Address: String = ""
) : Parcelable {

    var isOpen: Boolean
        get() = isOpenNetwork
        set(value) {
            isOpenNetwork = value
        }

    val gateway: String
        get() = gatewayAddress

    val dns: String
        get() = dnsAddress

    /** The password stays out of logs. */
    override fun toString(): String =
        "WiFiNetworkProperties(ssid=$ssid, open=$isOpenNetwork, signal=$signalLevel, connected=$isConnected, " +
            "capabilities=$capabilities, manual=$isManuallyConfigured)"
}
