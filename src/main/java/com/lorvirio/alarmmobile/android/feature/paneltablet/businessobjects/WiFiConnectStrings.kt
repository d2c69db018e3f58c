package com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects

/**
 * The texts of the connect screen that its presenter shows.
 */
data class WiFiConnectStrings(val addNetwork: String)
