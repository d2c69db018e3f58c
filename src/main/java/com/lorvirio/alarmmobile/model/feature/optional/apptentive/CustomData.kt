package com.lorvirio.alarmmobile.model.feature.optional.apptentive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One custom data entry of a customer: a key, the type of its value and the value as text.
 */
@JsonClass(generateAdapter = true)
data class CustomData(
    @Json(name = "Key") var key: String = "",
    @Json(name = "Type") var type: Int = -1,
    @Json(name = "Value") var value: String = ""
)
