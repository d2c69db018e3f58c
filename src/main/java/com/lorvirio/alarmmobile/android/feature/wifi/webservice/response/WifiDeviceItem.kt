package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One device seen by the router: who it is, which profile and node it belongs to, how it
 * connects, and whether it is online or paused. Absent keys take these defaults.
 */
@JsonClass(generateAdapter = true)
data class WifiDeviceItem(
    @Json(name = "DeviceId")
    val deviceId: String = "",
    @Json(name = "Description")
    val description: String = "",
    @Json(name = "Category")
    val category: Int = 0,
    @Json(name = "ProfileID")
    val profileID: String = "",
    @Json(name = "NodeName")
    val nodeName: String = "",
    @Json(name = "ConnectionFrequency")
    val connectionFrequency: Int = 0,
    @Json(name = "Network")
    val network: Int = 0,
    @Json(name = "SignalStrength")
    val netmask: Int = 0,
    @Json(name = "Hostname")
    val hostName: String = "",
    @Json(name = "MacAddress")
    val macAddress: String = "",
    @Json(name = "Manufacturer")
    val manufacturer: String = "",
    @Json(name = "IpAddress")
    val iPAddress: String = "",
    @Json(name = "LeaseTimeRemaining")
    val leaseTimeRemaining: Int = 0,
    @Json(name = "IsPaused")
    val isPaused: Boolean = false,
    @Json(name = "IsOnline")
    val isOnline: Boolean = false
)
