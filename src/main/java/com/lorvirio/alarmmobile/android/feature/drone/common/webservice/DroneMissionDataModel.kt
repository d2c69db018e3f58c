package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One drone mission. durationSeconds may be missing; the other properties are required.
 */
@JsonClass(generateAdapter = true)
data class DroneMissionDataModel(
        @Json(name = "deviceId")
        val deviceId: Int,
        @Json(name = "missionId")
        val missionId: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "durationSeconds")
        val durationSeconds: Int?,
        @Json(name = "pois")
        val poiIds: List<String>
)
