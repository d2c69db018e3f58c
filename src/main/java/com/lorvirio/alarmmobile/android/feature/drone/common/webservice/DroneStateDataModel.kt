/*
 * Holds one drone's reported state as read from JSON. Battery level and position may be null, and
 * availableCommands falls back to an empty set when the JSON omits it.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DroneStateDataModel(
  @Json(name = "deviceId") val deviceId: Int,
  @Json(name = "status") val status: String,
  @Json(name = "batteryLevel") val batteryLevel: Int?,
  @Json(name = "x") val x: Int?,
  @Json(name = "y") val y: Int?,
  @Json(name = "yaw") val yaw: Int?,
  @Json(name = "availableCommands") val availableCommands: Set<String> = emptySet()
)
