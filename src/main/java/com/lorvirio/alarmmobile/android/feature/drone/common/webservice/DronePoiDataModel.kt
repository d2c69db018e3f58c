/*
 * Holds one drone point of interest: its owning device, id, name, x and y position, and yaw.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, and every field is required.
 */
@JsonClass(generateAdapter = true)
data class DronePoiDataModel(
        @Json(name = "deviceId")
        val deviceId: Int,
        @Json(name = "poiId")
        val poiId: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "x")
        val x: Int,
        @Json(name = "y")
        val y: Int,
        @Json(name = "yaw")
        val yaw: Int
)
