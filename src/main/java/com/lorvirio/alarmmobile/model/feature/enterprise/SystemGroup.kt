package com.lorvirio.alarmmobile.model.feature.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A group of systems (customers) of an enterprise login.
 */
@JsonClass(generateAdapter = true)
data class SystemGroup(
    @Json(name = "SystemGroupId") var id: Int = -1,
    @Json(name = "Name") var name: String = ""
)
