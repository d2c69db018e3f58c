package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

/**
 * The kinds of rows of the network list, as view types.
 */
enum class WiFiNetworkItemType(val value: Int) {
    HEADER(0),
    NETWORK_ITEM(1),
    ADD(2);

    companion object Converter {
        fun fromInt(value: Int): WiFiNetworkItemType? = values().firstOrNull { it.value == value }
    }
}
