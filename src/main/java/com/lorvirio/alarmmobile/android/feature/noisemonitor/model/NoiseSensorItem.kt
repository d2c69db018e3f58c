package com.lorvirio.alarmmobile.android.feature.noisemonitor.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One noise sensor of the customer: its device id, name, state ([NoiseSensorState] value) and when
 * it was last activated (a UTC date, empty when never).
 */
@JsonClass(generateAdapter = true)
data class NoiseSensorItem(
    @Json(name = "DeviceId")
    val deviceId: Int,
    @Json(name = "Name")
    val name: String,
    @Json(name = "SensorState")
    val sensorState: Int,
    @Json(name = "LastActivatedDateUtc")
    val lastActivatedDateUtc: String
)
