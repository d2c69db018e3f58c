package com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response

/**
 * A personal emergency device (or phone) of the ambient service: its IMEI and its device type.
 */
data class AmbientDeviceItem(
    val imei: String = "",
    val type: Int = 0
)
