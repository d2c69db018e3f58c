package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable

import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter.WiFiNetworkConnectivityState
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter.WiFiNetworkItemType

/**
 * One network of the list: its name, lock, signal (0 to 4) and whether the tablet is on it,
 * joining it, or failed to join it (a wrong password or a timeout).
 */
data class WiFiNetworkItemPresentable(
    val networkProperties: WiFiNetworkProperties,
    val connectivityState: WiFiNetworkConnectivityState = WiFiNetworkConnectivityState.NOT_CONNECTED,
    val authenticationFailed: Boolean = false,
    val isConnectionTimeout: Boolean = false
) : WiFiNetworkPresentable {
    val ssid: String
        get() = networkProperties.ssid

    val isOpen: Boolean
        get() = networkProperties.isOpenNetwork

    val signalStrength: Int
        get() = networkProperties.signalLevel

    override val presentableType: Int
        get() = WiFiNetworkItemType.NETWORK_ITEM.value
}
