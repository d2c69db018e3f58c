package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

/**
 * Whether the tablet is on a listed network, joining it, or not on it.
 */
enum class WiFiNetworkConnectivityState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
