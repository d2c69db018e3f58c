package com.lorvirio.alarmmobile.model.feature.microapi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The micro-API routes of the selected customer and the version of their tokens.
 */
@JsonClass(generateAdapter = true)
data class MicroApiAvailableEndpointObject(
    @Json(name = "TokenVersion") var tokenVersion: String = "",
    @Json(name = "AvailableApis") var availableApis: List<MicroApiRoutingItem> = emptyList()
) {
    companion object {
        /**
         * Each read builds a new instance with no routes.
         */
        val emptyObject: MicroApiAvailableEndpointObject
            get() = MicroApiAvailableEndpointObject()
    }
}
