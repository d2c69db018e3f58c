package com.lorvirio.alarmmobile.model.feature.microapi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The route to one micro-API: its host and the JWT (with its expiry) its calls carry.
 */
@JsonClass(generateAdapter = true)
data class MicroApiRoutingItem(
    @Json(name = "MicroApiEnum") var microApiEnum: Int = -1,
    @Json(name = "BaseApiEndpoint") var baseApiEndpoint: String = "",
    @Json(name = "EncodedJwtToken") var encodedJwtToken: String = "",
    @Json(name = "JwtExpirationTimeUtc") var jwtExpirationTimeUtc: Date? = null
)
