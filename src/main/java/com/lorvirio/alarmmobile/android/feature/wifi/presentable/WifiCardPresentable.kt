package com.lorvirio.alarmmobile.android.feature.wifi.presentable

/**
 * One item of the Wi-Fi card's pages (a network or a device profile), told apart by its identifier.
 */
interface WifiCardPresentable {
    fun getIdentifier(): Int
}
