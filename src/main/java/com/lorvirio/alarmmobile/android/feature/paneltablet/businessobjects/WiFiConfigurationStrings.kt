package com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects

/**
 * The headers and error texts of the Wi-Fi setup screen, by step: searching, selecting,
 * connecting, connected, and the errors (no network found, disconnected, no internet, unable to
 * connect), each a primary and a secondary line.
 */
data class WiFiConfigurationStrings(
    val searchingPrimary: String,
    val searchingSecondary: String,
    val selectPrimary: String,
    val selectSecondary: String,
    val connectingPrimary: String,
    val connectingSecondary: String,
    val connectedPrimary: String,
    val connectedSecondary: String,
    val noNetworkFoundPrimary: String,
    val noNetworkFoundSecondary: String,
    val disconnectedPrimary: String,
    val disconnectedSecondary: String,
    val noInternetPrimary: String,
    val noInternetSecondary: String,
    val unableToConnectPrimary: String,
    val unableToConnectSecondary: String
)
