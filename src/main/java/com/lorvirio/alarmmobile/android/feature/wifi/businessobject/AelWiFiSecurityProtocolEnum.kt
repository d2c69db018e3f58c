package com.lorvirio.alarmmobile.android.feature.wifi.businessobject

/**
 * The security of a router network, by the number the service gives it, with the name shown
 * beside the network's password.
 */
enum class AelWiFiSecurityProtocolEnum(val value: Int, val desc: String) {
    UNKNOWN(-1, "Unknown"),
    OPEN(0, "None"),
    WEP(1, "WEP"),
    WPA(2, "WPA"),
    WPA2(3, "WPA2"),
    WPA_WPA2(4, "WPA/WPA2"),
    WPA3(5, "WPA3"),
    WPA2_WPA3(6, "WPA2/WPA3");

    companion object {
        @JvmStatic
        fun fromInt(value: Int): AelWiFiSecurityProtocolEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
