package com.lorvirio.alarmmobile.android.feature.wifi.presentable

/**
 * What the Wi-Fi card shows: its networks (first page) and its device profiles (second page).
 */
class WifiCardPresentables {
    val networks: MutableList<NetworkPresentable> = ArrayList()
    val profiles: MutableList<ProfilePresentable> = ArrayList()
}
