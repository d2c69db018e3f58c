package com.lorvirio.alarmmobile.android.feature.wifi.businessobject

/**
 * The group of a router's Wi-Fi network as the server sends it: the primary network, the guest
 * network, or a group the app doesn't know.
 */
enum class AccessPointWifiGroupEnum(val value: Int) {
    UNKNOWN(-1),
    PRIMARY(1),
    GUEST(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): AccessPointWifiGroupEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
