package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable

/**
 * A row of the Wi-Fi network list; its type (a WiFiNetworkItemType value) picks the row's layout.
 */
interface WiFiNetworkPresentable {
    val presentableType: Int
}
