package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One IQ Router of the customer, by device id and name.
 */
@JsonClass(generateAdapter = true)
data class IQRouterItem(
    @Json(name = "DeviceId")
    val deviceId: Int,
    @Json(name = "DeviceName")
    val deviceName: String,
    /** The router that runs the others (the controller); its profiles are the system's. */
    @Json(name = "IsController")
    val isController: Boolean = false
)
