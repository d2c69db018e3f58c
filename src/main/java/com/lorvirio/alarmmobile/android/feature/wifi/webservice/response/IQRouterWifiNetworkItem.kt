package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One Wi-Fi network of the customer's IQ Router: its name and password, its security protocol,
 * its group (primary or guest), whether it is on and whether it is managed, and the MAC addresses
 * of the devices on it. The server may leave any of the flags out.
 */
@Parcelize
data class IQRouterWifiNetworkItem(
    val ssid: String = "",
    val password: String = "",
    val encryption: Int? = null,
    val networkGroup: Int = 0,
    val isEnabled: Boolean? = null,
    val isManaged: Boolean? = null,
    val wifiClients: List<String>? = null
) : Parcelable
