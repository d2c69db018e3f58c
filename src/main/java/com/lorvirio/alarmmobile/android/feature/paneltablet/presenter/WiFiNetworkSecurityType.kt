/*
 * Lists the selectable Wi-Fi security types, each with the string resource of its label. toList()
 * returns those resource ids in declaration order: NONE, WEP, WPA_WPA2, WPA3.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import com.lorvirio.alarmmobile.android.R

/**
 * Wi-Fi security types, each holding its display string resource
 */
enum class WiFiNetworkSecurityType(val value: Int) {
    NONE(R.string.none),
    WEP(R.string.wep),
    WPA_WPA2(R.string.wpa_wpa2),
    WPA3(R.string.wpa3);

    companion object Converter {
        fun toList(): List<Int> {
            return WiFiNetworkSecurityType.values().map { it.value }.toList()
        }

        private val map = WiFiNetworkSecurityType.values().associateBy(WiFiNetworkSecurityType::value)
    }
}
