/*
 * Holds one Wi-Fi profile as Moshi reads it; since every field has a default, missing keys yield
 * empty strings, false, or a null device list.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WifiDeviceProfileItem(
    @Json(name = "ProfileId")
    val profileId: String = "",
    @Json(name = "Name")
    val name: String = "",
    @Json(name = "IsPaused")
    val isPaused: Boolean = false,
    @Json(name = "IsManagedProfile")
    val isManagedProfile: Boolean = false,
    @Json(name = "Devices")
    val devices: List<WifiDeviceItem>? = null
)
