package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable

/**
 * One row of the network details: its label and value.
 */
data class WiFiNetworkDetailsTextPresentable(val label: String, val value: String)
