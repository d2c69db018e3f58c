package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties

/**
 * The activity that hosts the Wi-Fi screens: it titles them and opens a network's connect and
 * details screens.
 */
interface WiFiConfigurationBaseView {
    fun updateToolbarTitle(title: String)

    fun launchWiFiNetworkDetailsView(wiFiNetworkProperties: WiFiNetworkProperties)

    fun launchWiFiConnectView(wiFiNetworkProperties: WiFiNetworkProperties)
}
