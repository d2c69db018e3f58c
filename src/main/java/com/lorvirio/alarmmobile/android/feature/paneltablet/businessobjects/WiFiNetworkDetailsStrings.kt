package com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects

/**
 * The labels of the rows of the network details screen.
 */
data class WiFiNetworkDetailsStrings(
    val linkSpeedLabel: String,
    val securityLabel: String,
    val ipv4AddressLabel: String,
    val ipv6AddressLabel: String,
    val macAddressLabel: String,
    val gatewayLabel: String,
    val dnsLabel: String
)
